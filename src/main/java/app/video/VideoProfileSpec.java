/*
 * Builds immutable encoder-profile snapshots. fromSpec reads each value from another
 * EncoderProfilesProxy and passes it to create. create checks, copies and wraps both lists.
 */
package app.video;

import androidx.camera.core.impl.EncoderProfilesProxy;
import androidx.core.util.Preconditions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Value snapshot of an EncoderProfilesProxy that also keeps the first audio and video entries as its defaults.
 */
@AutoValue
@RequiresApi(21)
public abstract class VideoProfileSpec implements EncoderProfilesProxy {

    /**
     * checkArgument throws IllegalArgumentException when videoProfiles is empty, before anything
     * is copied. An empty audioProfiles list is allowed.
     */
    @NonNull
    public static VideoProfileSpec create(int defaultDurationSeconds, int recommendedFileFormat, @NonNull List<EncoderProfilesProxy.AudioProfileProxy> audioProfiles,
            @NonNull List<EncoderProfilesProxy.VideoProfileProxy> videoProfiles) {
        Preconditions.checkArgument(!videoProfiles.isEmpty(), "Should contain at least one VideoProfile.");

        // When there are no available audio profiles, getAudioProfile() will return null.
        EncoderProfilesProxy.AudioProfileProxy audioProfile;
        if (!audioProfiles.isEmpty()) {
            audioProfile = audioProfiles.get(0);
        } else {
            audioProfile = null;
        }

        // Copying into new lists means later changes to the caller's lists don't reach the
        // snapshot. For example, audio [A1, A2] and video [V1] give getAudioProfile A1 and
        // getVideoProfile V1.
        return new VideoProfileSpecImpl(defaultDurationSeconds, recommendedFileFormat,
                Collections.unmodifiableList(new ArrayList<>(audioProfiles)),
                Collections.unmodifiableList(new ArrayList<>(videoProfiles)),
                audioProfile, videoProfiles.get(0));
    }

    @NonNull
    public static VideoProfileSpec fromSpec(@NonNull EncoderProfilesProxy profiles) {
        // Same rule as create: profiles.getVideoProfiles() must not be empty.
        return create(profiles.getDefaultDurationSeconds(), profiles.getRecommendedFileFormat(), profiles.getAudioProfiles(), profiles.getVideoProfiles());
    }

    /**
     * When built through create, this is null only if the audio list given was empty.
     */
    @Nullable
    public abstract EncoderProfilesProxy.AudioProfileProxy getAudioProfile();

    @NonNull
    public abstract EncoderProfilesProxy.VideoProfileProxy getVideoProfile();

}
