/*
 * Holds the app's custom permission name as a string constant.
 */
package org.obmenia.push;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="org.obmenia.push.permission.JPUSH_MESSAGE";
    }
}
