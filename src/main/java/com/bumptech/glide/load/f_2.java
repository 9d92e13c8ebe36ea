package com.bumptech.glide.load;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for decoders that decode resource data into resources.
 *
 * @param <T> The type of the data the resource will be decoded from.
 * @param <Z> The type of resource that will be decoded.
 */
public interface f_2<T, Z> {

  /**
   * Returns true if this decoder can decode the given source.
   *
   * @param source   The data to be decoded
   * @param options The options to apply when decoding
   */
  boolean a(T source, com.bumptech.glide.load.Options options) throws IOException;

  /**
   * Returns a {@link Resource} containing the decoded resource.
   *
   * @param source   The object to decode
   * @param width   The ideal width for the desired resource
   * @param height  The ideal height for the desired resource
   * @param options The options to apply when decoding
   */
  Resource<Z> b(T source, int width, int height, com.bumptech.glide.load.Options options) throws IOException;
}
