package com.gardalor.equipment;

/** Placeholder class for accessing resources and other things that appear
 * in the manifest.xml.
 */
public final class Manifest {

    public static final class permission {
        /**
         * Permission string used to guard push messages; the value must match the name declared in
         * the manifest exactly.
         */
        public static final String JPUSH_MESSAGE="com.gardalor.equipment.permission.JPUSH_MESSAGE";

    }
}
