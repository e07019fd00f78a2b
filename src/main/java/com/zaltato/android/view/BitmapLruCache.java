/*
 * Keeps bitmaps keyed by string in an inner map with a size cap, and tracks the keys in a queue
 * whose head is the key stored longest ago.
 */
package com.zaltato.android.view;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Simple size-bounded cache for Bitmaps.
 * Evicts the earliest inserted key once the limit is exceeded.
 */
class BitmapLruCache extends HashMap
{
    final ListPageView owner;
    private int maxSize;
    private Map cache;
    private ConcurrentLinkedQueue keyOrder;

    public BitmapLruCache(ListPageView owner, int maxSize)
    {
        super();
        this.owner = owner;
        this.maxSize = maxSize;
        this.cache = new HashMap();
        this.keyOrder = new ConcurrentLinkedQueue();
    }

    public Bitmap get(String key)
    {
        // Returns null for an unknown key or when the lookup throws.
        Bitmap result = null;
        try
        {
            result = (Bitmap) cache.get(key);
        }
        catch (Exception e)
        {
        }
        return result;
    }

    public void put(String key, Bitmap bitmap)
    {
        cache.put(key, bitmap);

        // Evict oldest entry if cache is full
        if (cache.size() > maxSize)
        {
            // Example with maxSize 2: after a and b, storing c makes the size 3, so a, the queue
            // head, is dropped.
            Object oldKey = keyOrder.poll();
            cache.remove(oldKey);
        }

        // Removing before adding moves a re-stored key to the tail, so that key is not the next
        // one evicted.
        keyOrder.remove(key);
        keyOrder.add(key);
    }

    @Override
    public void clear()
    {
        if (cache != null)
        {
            cache.clear();
            keyOrder.clear();
        }
    }
}
