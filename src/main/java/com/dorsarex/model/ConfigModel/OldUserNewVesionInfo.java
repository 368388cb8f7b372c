/*
 * Pairs a version string with whether the user has logged in.
 */
package com.dorsarex.model.ConfigModel;

public class OldUserNewVesionInfo {
    public String version;
    public boolean hasLogin;

    public OldUserNewVesionInfo() {
    }
}
