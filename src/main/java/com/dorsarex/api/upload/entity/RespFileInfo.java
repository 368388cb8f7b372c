/*
 * Target type for fastjson after an upload; a non-null instance is what makes ApiUploadProxy
 * report success.
 */
package com.dorsarex.api.upload.entity;

/**
 * 上传成功后服务端返回的文件信息
 */
public class RespFileInfo {

    public Integer id;

    public String url;

    public String thumbUrl;

    public RespFileInfo() {
    }

    @Override
    public String toString() {
        return "RespFileInfo{id=" + id + ", url=" + url + ", thumbUrl=" + thumbUrl + "}";
    }
}
