/*
 * Records microphone audio into a PCM cache file on a background thread, and can then turn that
 * file into a WAV and return it as Base64. startRecordAudio opens an AudioRecord at 44100 Hz with
 * 16-bit PCM. The thread reads buffers until isRecording goes false or the thread is interrupted;
 * when a volume callback is given, writing is held back until the first buffer louder than 33 dB.
 * stopRecordAudio ends the loop and releases the recorder. encodeFileToBase64 reads the file the
 * thread writes, so it is called after stopping.
 */
package com.dradefen.piano.pianopractice.logic;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dradefen.piano.pianopractice.app.MyApplication;
import com.dradefen.piano.pianopractice.logic.base.IVolumeCallBack;
import com.dradefen.piano.pianopractice.myutils.AudioRecorder;
import com.dradefen.piano.pianopractice.myutils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LogicAudioRecorder {
	private String TAG = "LogicAudioRecorder";
	public static final int SAMPLE_RATE_INHZ = 44100;//采样率
	public static final int CHANNEL_CONFIG = 1;
	public static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;//pcm音频码流

	private AudioRecord audioRecord;
	private String audioCacheFilePath;
	private String wavFilePath;
	/**
	 * Read by the recording thread and written from the caller's side; setting it false ends the
	 * read loop on its next check.
	 */
	private boolean isRecording = false;//判断是否在录音
	private static LogicAudioRecorder logicAudioRecorder;

	private Thread recordingAudioThread;

	private LogicAudioRecorder() {}

	public static LogicAudioRecorder getInstance() {
		if (null == logicAudioRecorder) {
			logicAudioRecorder = new LogicAudioRecorder();
		}
		return logicAudioRecorder;
	}

	public String encodeFileToBase64() {
		new AudioRecorder().convertPcmToWavOptionalDelete(audioCacheFilePath, wavFilePath, true);
		return FileUtils.fileToBase64(new File(wavFilePath));
	}

	public boolean isRecording() {
		return isRecording;
	}

	private void releaseAfterFailedStart() {
		isRecording = false;
		if (null != audioRecord) {
			audioRecord.release();
			audioRecord = null;
		}
	}

	public String startRecordAudio(IVolumeCallBack callBack) {
		// Both paths are fixed names in the app's external music directory, so each new recording
		// overwrites the previous cache and WAV files.
		audioCacheFilePath = MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/jerboa_audio_cache.pcm";
		wavFilePath = MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/jerboa_audio_cache.wav";
		try {
			final int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE_INHZ, CHANNEL_CONFIG,
					AUDIO_FORMAT);
			// The buffer is the minimum size the platform reports, and the loop reads that many
			// bytes per pass.
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_INHZ, CHANNEL_CONFIG, AUDIO_FORMAT, minBufferSize);
			isRecording = true;
			audioRecord.startRecording();
			// The thread reads through this local copy, so stopRecordAudio setting the field to
			// null does not change the reference the loop uses.
			final AudioRecord record = audioRecord;

			recordingAudioThread =new Thread(new Runnable() {
				@Override
				public void run() {
					File pcmAudioFile = new File(audioCacheFilePath);
					Log.i(TAG, "audio cache pcm file path:" + audioCacheFilePath);
					//文件是否存在
					if (pcmAudioFile.exists()) {
						pcmAudioFile.delete();
					}
					try {
						pcmAudioFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
					FileOutputStream fileOutputStream = null;//文件输出流
					try {
						fileOutputStream = new FileOutputStream(pcmAudioFile);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						Log.e(TAG, "临时缓存文件未找到");
					}
					// If the file cannot be opened, the thread ends without reading, while the
					// recorder keeps running until stopRecordAudio is called.
					if (fileOutputStream == null) return;

					byte[] audioBuffer = new byte[minBufferSize];
					int bufferReadResult;

					// Latches true at the first loud buffer and never resets during this
					// recording, so later quiet stretches are still written.
					boolean is_voice_beginning=false;

					while (isRecording && !Thread.currentThread().isInterrupted()) {
						bufferReadResult = record.read(audioBuffer, 0, minBufferSize);
						if(null != callBack && bufferReadResult > 1) {
							long sumvoice = 0;
							// Bytes are little-endian 16-bit samples, and the i + 1 bound skips an
							// odd trailing byte; for example, bytes 0x10, 0x00 give sample 16 and
							// add 256 to the sum.
							for (int i = 0; i + 1 < bufferReadResult; i += 2)
							{
								short sample = (short) ((audioBuffer[i] & 0xff) | (audioBuffer[i + 1] << 8));
								sumvoice += sample * sample;
							}

							// 平方和除以数据总长度，得到音量大小。
							double mean = sumvoice / (double)(bufferReadResult / 2);
							// Turns the mean square into decibels: samples all at amplitude 100
							// give a mean of 10000 and 40 dB, which crosses 33, while amplitude 40
							// gives 1600 and about 32 dB, which does not. Pure silence gives
							// log10(0), negative infinity.
							double volume = 10 * Math.log10(mean);
							Log.d(TAG, "分贝值:" + volume);
							// 大于某个分贝值表示开始录制
							if(volume > 33 && !is_voice_beginning) {
								is_voice_beginning=true;
								// Runs onVolume on the main thread, at most once per recording
								// because of the latch.
								new Handler(Looper.getMainLooper()).post(new Runnable() {
									@Override
									public void run() {
										if (callBack != null) {
											callBack.onVolume();
										}
									}
								});
							}
						}
						// Reads that return an error code or no data are not written.
						if (bufferReadResult > 0) {
							try {
								// With a callback, audio read before the first loud buffer is
								// dropped; without one, every successful read is written.
								if(null != callBack) {
									if(is_voice_beginning) {
										fileOutputStream.write(audioBuffer, 0, bufferReadResult);
									}
								}else{
									fileOutputStream.write(audioBuffer, 0, bufferReadResult);
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}

					try {
						fileOutputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});

			recordingAudioThread.start();

		} catch (IllegalStateException e) {
			Log.w(TAG,"需要获取录音权限！");
			releaseAfterFailedStart();
		} catch (SecurityException e) {
			Log.w(TAG,"需要获取录音权限！");
			releaseAfterFailedStart();
		}

		// The PCM path is returned even when starting failed; in that case isRecording is false.
		return audioCacheFilePath;
	}

	/**
	 * isRecording is cleared first so the loop stops on its next check; when no recorder exists,
	 * the thread is left alone.
	 */
	public void stopRecordAudio() {
		try {
			isRecording = false;
			if (null != audioRecord) {
				audioRecord.stop();
				audioRecord.release();
				audioRecord = null;

				recordingAudioThread.interrupt();
				recordingAudioThread = null;
			}
		} catch (Exception e) {
			Log.w(TAG,e.getLocalizedMessage());
		}
	}
}
