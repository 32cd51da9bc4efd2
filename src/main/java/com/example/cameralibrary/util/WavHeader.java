/*
 * Lays out the header fields, with the four-letter chunk tags between them, as the 44 bytes placed
 * before the PCM samples. Nothing is derived here: the caller fills every field, including both
 * sizes.
 */
package com.example.cameralibrary.util;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The 44-byte header of a PCM WAV file: a RIFF chunk holding a "fmt " and a "data" chunk, every
 * number little-endian.
 */
public class WavHeader {
    public int chunkSize;
    public int subchunk1Size;
    public short audioFormat;
    public short numChannels;
    public int sampleRate;
    public int byteRate;
    public short blockAlign;
    public short bitsPerSample;
    public int subchunk2Size;

    public byte[] toBytes() throws IOException {
        // The fields fill the allocation exactly: 12 bytes of RIFF tag, size and WAVE, then 24 of
        // fmt chunk, then 8 of data tag and size. Little-endian order makes putInt and putShort
        // write the low byte first.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(chunkSize)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(subchunk1Size)
                .putShort(audioFormat).putShort(numChannels).putInt(sampleRate).putInt(byteRate)
                .putShort(blockAlign).putShort(bitsPerSample)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(subchunk2Size);
        return header.array();
    }
}
