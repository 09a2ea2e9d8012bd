package app.video;

import androidx.camera.core.impl.yja_2;
import androidx.core.util.Preconditions;

import annotation.NonNull;
import annotation.Nullable;
import annotation.RequiresApi;

import codegen.ValueClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Value snapshot of a yja_2 that also keeps the first audio and video entries as its defaults.
 */
@ValueClass
@RequiresApi(21)
public abstract class VideoProfileSpec implements yja_2 {

    @NonNull
    public static VideoProfileSpec create(int bitrate, int frameRate, @NonNull List<yja_2.vdf_2> audioProfiles,
            @NonNull List<yja_2.icp_2> videoProfiles) {
        // At least one video entry is required, since videoProfiles.get(0) below would fail on an
        // empty list.
        Preconditions.isb(!videoProfiles.isEmpty(), "Should contain at least one VideoProfile.");

        // When there are no available audio profiles, getAudioProfile() will return null.
        yja_2.vdf_2 audioProfile;
        if (!audioProfiles.isEmpty()) {
            audioProfile = audioProfiles.get(0);
        } else {
            audioProfile = null;
        }

        // Both lists are copied before wrapping, so later changes to the caller's lists never
        // reach this spec.
        return new VideoProfileSpecImpl(bitrate, frameRate,
                Collections.unmodifiableList(new ArrayList<>(audioProfiles)),
                Collections.unmodifiableList(new ArrayList<>(videoProfiles)),
                audioProfile, videoProfiles.get(0));
    }

    @NonNull
    public static VideoProfileSpec fromSpec(@NonNull yja_2 yph) {
        // Same rule as create: yph.bqk() must not be empty.
        return create(yph.vdf(), yph.isb(), yph.icp(), yph.bqk());
    }

    @Nullable
    public abstract yja_2.vdf_2 getAudioProfile();

    @NonNull
    public abstract yja_2.icp_2 getVideoProfile();

}
