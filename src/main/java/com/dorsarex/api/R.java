package com.dorsarex.api;

public final class R {

}
