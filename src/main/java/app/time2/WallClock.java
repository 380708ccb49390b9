package app.time2;

import Y1.a_2;

public class WallClock implements a_2 {
    @Override
    public long a() {
        // This value jumps when the user or the network changes the system time.
        return System.currentTimeMillis();
    }
}
