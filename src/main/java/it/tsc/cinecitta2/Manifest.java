package it.tsc.cinecitta2;

// permesso per la ricezione dei messaggi GCM
public final class Manifest {
    public static final class permission {
        /**
         * Permissions match by exact name, so this must stay identical wherever it is declared or
         * checked.
         */
        public static final String C2D_MESSAGE="it.tsc.cinecitta2.gcm.permission.C2D_MESSAGE";
    }
}
