/*
 * Wraps a UserHandle so users compare by value. equals and hashCode both delegate to the wrapped
 * handle, so two wrappers of the same user are equal and hash alike.
 */
package app.launcher.model;

import android.os.UserHandle;

/**
 * Обёртка над {@link android.os.UserHandle}.
 */
public final class UserHandleWrapper {

    public final UserHandle mUserHandle;

    public UserHandleWrapper(UserHandle userHandle) {
        mUserHandle = userHandle;
    }

    /**
     * A null handle becomes the calling process's own user rather than a wrapper holding null.
     */
    public static UserHandleWrapper of(UserHandle userHandle) {
        if (userHandle == null) {
            return forCurrentUser();
        }
        return new UserHandleWrapper(userHandle);
    }

    public static UserHandleWrapper forCurrentUser() {
        return new UserHandleWrapper(android.os.Process.myUserHandle());
    }

    @Override
    public boolean equals(Object o) {
        // Also returns false for null, since instanceof is false for null.
        if (!(o instanceof UserHandleWrapper)) {
            return false;
        }
        UserHandle that = ((UserHandleWrapper) o).mUserHandle;
        return mUserHandle.equals(that);
    }

    @Override
    public int hashCode() {
        return mUserHandle.hashCode();
    }

    @Override
    public String toString() {
        return mUserHandle.toString();
    }
}
