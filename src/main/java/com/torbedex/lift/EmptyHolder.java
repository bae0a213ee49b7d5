package com.torbedex.lift;

/**
 * 占位类
 */
public final class EmptyHolder {
}
