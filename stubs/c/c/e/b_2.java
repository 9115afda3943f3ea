// Stand-in for the download library the app used (obfuscated name kept): the download listener; see README.
package c.c.e;

import c.c.d.a_2;

public interface b_2 {

    /** The download failed. */
    void a(a_2 error);

    /** The download finished and the file is written. */
    void b();
}
