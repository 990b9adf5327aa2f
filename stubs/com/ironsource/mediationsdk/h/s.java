// Stand-in for the IronSource SDK's rewarded-video listener.
package com.ironsource.mediationsdk.h;

import com.ironsource.mediationsdk.e.c;
import com.ironsource.mediationsdk.g.m;

public interface s {
    void h();                 // opened

    void i();                 // closed

    void b(boolean available); // availability changed

    void j();                 // play started

    void k();                 // play ended

    void a(m placement);      // rewarded

    void e(c error);          // show failed

    void b(m placement);      // clicked
}
