package com.mm1373232430.android;

/**
 * Holds a byte buffer and its length.
 */
abstract class DataBuffer {
  public byte[] data;
  public int length;
}
