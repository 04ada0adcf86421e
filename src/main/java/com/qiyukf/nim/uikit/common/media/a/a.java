/*
 * Base for an audio player that plays one message at a time and sounds a short tip after a track
 * completes. The four-argument a() stops any active playback, builds a new AudioPlayer for the
 * message's source, attaches an inner b listener and posts runnable i to start after a delay.
 * Listeners in the list b hear a() when a start is scheduled and b() when playback ends. state
 * moves from 0 to 1 when a start is scheduled and to 2 once the player reports it is prepared; c()
 * drops the player and returns state to 0. An inner listener acts only while its player is still
 * the current d, so callbacks from a replaced player are ignored.
 */
package com.qiyukf.nim.uikit.common.media.a;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.media.player.AudioPlayer;
import com.qiyukf.nimlib.sdk.media.player.OnPlayListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.List;

public abstract class a<T> {
    protected boolean a = true;
    protected Context c;
    /**
     * Guarded by synchronizing on itself; every add, remove and notification loop takes that lock.
     */
    protected final List<PlayStateListener> b = new ArrayList<>();
    protected AudioPlayer d;
    public com.qiyukf.nim.uikit.common.media.a.b e;
    protected boolean f = false; // a seek to g is pending until the player is prepared
    /**
     * Position recorded by restartAt, which onPrepared seeks to while f is set.
     */
    protected long g;
    private MediaPlayer tipPlayer = null;
    /**
     * The constructor sets this to true, so a() plays the tip for every instance.
     */
    private boolean playEndTip = false;
    protected Handler h = new Handler();
    private b playListener = null;
    private int state; // 0 idle, 1 start scheduled, 2 prepared
    /**
     * Written only by a start call with savePosition true; g() returns playback to it.
     */
    private int savedPosition;
    private int startPosition; // position the next start uses
    /**
     * Runs after the scheduled delay and starts from startPosition, so a change to startPosition
     * before it fires alters the start point.
     */
    Runnable i = new Runnable() {
        @Override
        public final void run() {
            if (a.this.d == null) {
                com.qiyukf.basesdk.a.a.a("AudioRecorder", "playRunnable run when currentAudioPlayer == null");
                return;
            }
            a.this.d.start(a.this.startPosition);
        }
    };

    public interface PlayStateListener {
        void a(com.qiyukf.nim.uikit.common.media.a.b audioMessage);

        void b(com.qiyukf.nim.uikit.common.media.a.b audioMessage);
    }

    /**
     * Bound to one player and message when created. a() compares that player with the current d,
     * so a player already replaced, or cleared by c(), changes nothing here.
     */
    public class b implements OnPlayListener {
        protected AudioPlayer a;
        protected com.qiyukf.nim.uikit.common.media.a.b b;

        public b(AudioPlayer audioPlayer, com.qiyukf.nim.uikit.common.media.a.b audioMessage) {
            this.a = audioPlayer;
            this.b = audioMessage;
        }

        protected final boolean a() {
            return a.this.d == this.a;
        }

        @Override
        public void onCompletion() {
            if (a()) {
                // Completion drops the player, tells listeners the message ended, then plays the
                // end tip; onError and onInterrupt do the first two steps but play no tip.
                a.this.c();
                a.this.b(a.this.e);
                a.this.a();
            }
        }

        @Override
        public void onError(String str) {
            if (a()) {
                a.this.c();
                a.this.b(a.this.e);
            }
        }

        @Override
        public void onInterrupt() {
            if (a()) {
                a.this.c();
                a.this.b(a.this.e);
            }
        }

        @Override
        public void onPlaying(long position) {
            if (a()) {
                a.this.h();
            }
        }

        @Override
        public void onPrepared() {
            if (a()) {
                a.this.state = 2;
                // The pending seek to g is performed once, and f is cleared so a later prepare
                // does not repeat it.
                if (a.this.f) {
                    a.this.f = false;
                    this.a.seekTo((int) a.this.g);
                }
            }
        }
    }


    public a(Context context) {
        c = context;
        playEndTip = true;
    }

    protected void a(com.qiyukf.nim.uikit.common.media.a.b audioMessage) {
        // Binds the listener to whatever d is now, so d must be assigned before this call.
        playListener = new b(d, audioMessage);
        d.setOnPlayListener(playListener);
    }

    /**
     * Only a playing player restarts: it records its current position in g, sets f for the next
     * onPrepared seek and starts again at position. When not playing, nothing starts and
     * startPosition falls back to savedPosition; e.g. with savedPosition 3000, b() then returns
     * 3000.
     */
    private void restartAt(int position) {
        if (d.isPlaying()) {
            g = d.getCurrentPosition();
            f = true;
            startPosition = position;
            d.start(position);
            return;
        }
        startPosition = savedPosition;
    }

    /**
     * The tip player releases itself on completion, so tipPlayer is non-null only while the tip is
     * sounding.
     */
    public final void a() {
        if (playEndTip) {
            tipPlayer = MediaPlayer.create(c, R.raw.ysf_audio_end_tip);
            tipPlayer.setLooping(false);
            tipPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            tipPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public final void onCompletion(MediaPlayer mediaPlayer) {
                    // Releases the player that finished; tipPlayer is cleared only if no newer tip
                    // has replaced it.
                    mediaPlayer.release();
                    if (tipPlayer == mediaPlayer) {
                        tipPlayer = null;
                    }
                }
            });
            tipPlayer.start();
        }
    }

    public final void a(PlayStateListener listener) {
        synchronized (b) {
            b.add(listener);
        }
    }

    /**
     * Returns false without changes when the source string from audioMessage.b() is empty. Active
     * playback is stopped first, and false is returned when e.a(audioMessage) holds, so that case
     * only stops. E.g. position 5000 with savePosition false keeps an earlier savedPosition of 0,
     * so g() can later go back to 0.
     */
    protected final boolean a(com.qiyukf.nim.uikit.common.media.a.b audioMessage, int position, boolean savePosition, long delay) {
        String activeListener = audioMessage.b();
        if (TextUtils.isEmpty(activeListener)) {
            return false;
        }
        if (d()) {
            e();
            if (e.a(audioMessage)) {
                return false;
            }
        }
        state = 0;
        e = audioMessage;
        d = new AudioPlayer(c);
        d.setDataSource(activeListener);
        a(e);
        // savedPosition is overwritten only when asked, so later position changes can restore it
        // with g().
        if (savePosition) {
            savedPosition = position;
        }
        startPosition = position;
        // Start is delayed; state becomes 1 right away so d() counts a scheduled start as active.
        h.postDelayed(i, delay);
        state = 1;
        // Listeners are told as soon as the start is scheduled, before the delay has passed.
        synchronized (b) {
            for (PlayStateListener listener : b) {
                listener.a(e);
            }
        }
        return true;
    }

    /**
     * Returns the position the latest start or restart used, not the live playback position.
     */
    public final int b() {
        return startPosition;
    }

    public final void b(PlayStateListener listener) {
        synchronized (b) {
            b.remove(listener);
        }
    }

    public final void b(com.qiyukf.nim.uikit.common.media.a.b audioMessage) {
        synchronized (b) {
            for (PlayStateListener listener : b) {
                listener.b(audioMessage);
            }
        }
    }

    /**
     * The listener is detached before d is dropped, so nothing from the old player reaches this
     * object; each caller here follows up with b(e).
     */
    public final void c() {
        d.setOnPlayListener(null);
        d = null;
        state = 0;
    }

    /**
     * True while a start is scheduled or the player is prepared; false once c() has cleared d.
     */
    public final boolean d() {
        return d != null && (state == 2 || state == 1);
    }

    /**
     * A prepared player is stopped but kept. A start that is still waiting is cancelled outright:
     * the player is dropped and listeners are told the message ended.
     */
    public void e() {
        if (state == 2) {
            d.stop();
        } else if (state == 1) {
            h.removeCallbacks(i);
            c();
            b(e);
        }
    }

    /**
     * Moves the active message back to the start; returns false when nothing is active or
     * startPosition is already 0.
     */
    public final boolean f() {
        if (!d()) {
            return false;
        }
        if (startPosition == 0) {
            return false;
        }
        restartAt(0);
        return true;
    }

    /**
     * Moves to savedPosition; returns false when nothing is active or the last start already used
     * it. E.g. savedPosition 0 with startPosition 5000 restarts at 0 if the player is playing.
     */
    public final boolean g() {
        if (!d()) {
            return false;
        }
        if (savedPosition == startPosition) {
            return false;
        }
        restartAt(savedPosition);
        return true;
    }

    protected final void h() {
        synchronized (b) {
            for (PlayStateListener listener : b) {
            }
        }
    }
}
