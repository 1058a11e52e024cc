/*
 * Holds generated permission name constants in the nested permission class, each value being the
 * application ID followed by a permission suffix.
 */
package app;

//////////////////////////////////////////////////
// AUTO-GENERATED FILE.  DO NOT MODIFY BY HAND. //
//////////////////////////////////////////////////

public final class Manifest {
    public static final class permission {
        public static final String GI3_E97F0800__FE8AC018_D1FA_4683_98C9_02D777CD118B__INTERNAL_BROADCAST = "yemen.gps.maps.GI3_E97F0800__FE8AC018_D1FA_4683_98C9_02D777CD118B__INTERNAL_BROADCAST";
        public static final String C2D_MESSAGE = "yemen.gps.maps.permission.C2D_MESSAGE";
    }
}
