/*
 * Empty marker interface whose use RestrictTo limits to library scope.
 */
package app.video;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface InternalApi {}
