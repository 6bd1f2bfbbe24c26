/*
 * A value key that pairs a ComponentName with a UserHandle. Equality and the hash both use the two
 * fields, so the same component under two users gives two distinct keys. It travels in a Parcel
 * through each field's static platform helper.
 */
package com.midelor.compat;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;

import java.util.Objects;

/** An app's launcher entry for one user: the component and the user it runs as. */
public class ComponentKey implements Parcelable {
    public final ComponentName componentName;
    public final UserHandle user;

    public ComponentKey(ComponentName componentName, UserHandle user) {
        this.componentName = componentName;
        this.user = user;
    }

    protected ComponentKey(Parcel in) {
        // Same order as writeToParcel: the component first, then the user.
        componentName = ComponentName.readFromParcel(in);
        user = UserHandle.readFromParcel(in);
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals accepts a null in either field, and two keys with null in the same field
        // are equal.
        return o instanceof ComponentKey && Objects.equals(componentName, ((ComponentKey) o).componentName)
                && Objects.equals(user, ((ComponentKey) o).user);
    }

    @Override
    public int hashCode() {
        return Objects.hash(componentName, user);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The static helpers accept a null value and read it back as null, so a key with a null
        // field survives the round trip.
        ComponentName.writeToParcel(componentName, dest);
        UserHandle.writeToParcel(user, dest);
    }

    public static final Creator<ComponentKey> CREATOR = new Creator<ComponentKey>() {
        @Override
        public ComponentKey createFromParcel(Parcel in) {
            return new ComponentKey(in);
        }

        @Override
        public ComponentKey[] newArray(int size) {
            return new ComponentKey[size];
        }
    };
}
