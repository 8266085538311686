package com.vd.englishgrammer.utils;

/**
 * Shared cache held by Utils.memoryCache; nothing is stored in it yet.
 */
public class MemoryCache {
}
