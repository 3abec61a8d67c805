package com.dalsalia.huyusdk.picasso;

/**
 * The SDK's name for Picasso's fetch/into callback.
 */
public interface Callback extends com.squareup.picasso.Callback {
}
