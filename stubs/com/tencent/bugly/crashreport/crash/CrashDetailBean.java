// Stand-in for Bugly's crash record (com.tencent.bugly.crashreport.crash.CrashDetailBean): the
// versions Maven Central serves lay its fields out differently from the app's block reporter, so
// this holds the fields that reporter fills, under the names and types it uses.
package com.tencent.bugly.crashreport.crash;

import java.util.Map;

public class CrashDetailBean {
    /** Id of the stored record; negative until stored. */
    public long a = -1;
    /** Record type. */
    public int b;
    public String e;
    public String f;
    public String g;
    public Map h;
    public Map i;
    public String m;
    public String n;
    public String o;
    public String p;
    public String q;
    public long r;
    public String u;
    public String w;
    public String x;
    public Map y;
    public String z;
    public String A;
    public String B;
    public long C;
    public long D;
    public long E;
    public long F;
    public long G;
    public String H;
    public String L;
    public long M;
    public boolean N;
    public Map O;
    public int P;
    public int Q;
    public Map R;
    public Map S;
}
