/*
 * Replaces SoundPool for the tests that AppTest's @Config names, so that the sounds played can be
 * compared with AppTest.offsetOf of an asset.
 */
package drums.kit.simple;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Tells which asset each played sound was loaded from: keeps the start offset of every loaded
 * descriptor by sound id, and the offsets of the sounds played.
 */
@Implements(SoundPool.class)
public class ShadowAssetSoundPool extends ShadowSoundPool {
    /**
     * Ids start at 1 and reset never rewinds them, so an id from an earlier test never matches a
     * new load.
     */
    private static final AtomicInteger ids = new AtomicInteger();
    /**
     * Concurrent collections are used because the sound calls may run on the GL thread while the
     * test thread reads them.
     */
    private static final Map<Integer, Long> offsets = new ConcurrentHashMap<>();
    static final List<Long> played = new CopyOnWriteArrayList<>();

    @Implementation
    protected int load(AssetFileDescriptor descriptor, int priority) {
        int id = ids.incrementAndGet();
        offsets.put(id, descriptor.getStartOffset());
        return id;
    }

    @Override
    @Implementation
    protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate, int playerIId) {
        // A sound that was not loaded through the overload above is recorded as null.
        played.add(offsets.get(soundID));
        return super._play(soundID, leftVolume, rightVolume, priority, loop, rate, playerIId);
    }

    static void reset() {
        offsets.clear();
        played.clear();
    }
}
