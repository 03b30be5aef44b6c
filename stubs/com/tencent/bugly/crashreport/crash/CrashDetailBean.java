package com.tencent.bugly.crashreport.crash;

import java.util.Map;

/**
 * Stands for Bugly's crash record (com.tencent.bugly:crashreport): the served versions lay its
 * one-letter fields out with other types, so this holds only the fields the block monitor fills.
 */
public class CrashDetailBean {
    public long a = -1L;
    public int b;
    public String e, f, g;
    public Map h, i;
    public String m, n, o, p, q;
    public long r;
    public String u, w, x;
    public Map y;
    public String z, A;
    public long B, C, D, E, F, G;
    public String H, L;
    public long M;
    public boolean N;
    public Map O;
    public int P, Q;
    public Map R, S;
}
