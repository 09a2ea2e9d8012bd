/*
 * Stores each constructor argument in a final field, and its getter returns that field unchanged,
 * so no field is reassigned after construction. The two lists are kept as the references passed
 * in, not copied, so whoever built them still shares them.
 */
package app.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.EncoderProfilesProxy;

import java.util.List;

/**
 * The value class VideoProfileSpec.create builds; it only holds the values it is given.
 */
final class VideoProfileSpecImpl extends VideoProfileSpec {

    private final int defaultDurationSeconds;
    private final int recommendedFileFormat;
    private final List<EncoderProfilesProxy.AudioProfileProxy> audioProfiles;
    private final List<EncoderProfilesProxy.VideoProfileProxy> videoProfiles;
    /**
     * Only this profile may be null; the constructor takes a null as given and getAudioProfile
     * hands it back.
     */
    @Nullable
    private final EncoderProfilesProxy.AudioProfileProxy audioProfile;
    private final EncoderProfilesProxy.VideoProfileProxy videoProfile;

    /**
     * Nothing is checked here, so the getters' non-null annotations hold only if the caller passes
     * non-null lists and a non-null video profile.
     */
    VideoProfileSpecImpl(int defaultDurationSeconds, int recommendedFileFormat,
            List<EncoderProfilesProxy.AudioProfileProxy> audioProfiles,
            List<EncoderProfilesProxy.VideoProfileProxy> videoProfiles,
            @Nullable EncoderProfilesProxy.AudioProfileProxy audioProfile,
            EncoderProfilesProxy.VideoProfileProxy videoProfile) {
        this.defaultDurationSeconds = defaultDurationSeconds;
        this.recommendedFileFormat = recommendedFileFormat;
        this.audioProfiles = audioProfiles;
        this.videoProfiles = videoProfiles;
        this.audioProfile = audioProfile;
        this.videoProfile = videoProfile;
    }

    @Override
    public int getDefaultDurationSeconds() {
        return defaultDurationSeconds;
    }

    @Override
    public int getRecommendedFileFormat() {
        return recommendedFileFormat;
    }

    @NonNull
    @Override
    public List<EncoderProfilesProxy.AudioProfileProxy> getAudioProfiles() {
        return audioProfiles;
    }

    @NonNull
    @Override
    public List<EncoderProfilesProxy.VideoProfileProxy> getVideoProfiles() {
        return videoProfiles;
    }

    @Nullable
    @Override
    public EncoderProfilesProxy.AudioProfileProxy getAudioProfile() {
        return audioProfile;
    }

    @NonNull
    @Override
    public EncoderProfilesProxy.VideoProfileProxy getVideoProfile() {
        return videoProfile;
    }
}
