package anywheresoftware.b4a.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/** Stand-in for B4A's Audio library Beeper: a sine tone played through an AudioTrack. */
public class Beeper {
    private static final int RATE = 22050;
    private short[] samples;

    public void Initialize(int durationMs, int frequency) {
        samples = new short[RATE * durationMs / 1000];
        for (int i = 0; i < samples.length; i++)
            samples[i] = (short) (Math.sin(2 * Math.PI * frequency * i / RATE) * Short.MAX_VALUE);
    }

    /** Streams the tone; stop lets what was written play to its end. */
    public void Beep() {
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(samples.length * 2, AudioTrack.getMinBufferSize(RATE,
                        AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)), AudioTrack.MODE_STREAM);
        track.play();
        track.write(samples, 0, samples.length);
        track.stop();
    }
}
