/*
 * Plain holder of the form fields that ApiUploadProxy writes ahead of the file.
 */
package com.dorsarex.api.upload.entity;

/**
 * 上传参数：业务类型（PictureType的code）、业务id、描述、是否主图
 */
public class ApiUploadParams {

    public int bizType;

    public long bizId;

    public String description;

    public boolean isMain;

    public ApiUploadParams() {
    }
}
