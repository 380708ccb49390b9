package app.res2;

/**
 * Field names encode each value's rank in ascending order. The rank is 52·k + p, where p is 0–25
 * for a–z and 26–51 for A–Z. k is 0 when there is no digit, and the digit plus one otherwise.
 * Declaration order follows the name, not the value, so this rank rule is the one that holds.
 * Because every field is non-final, javac never inlines a value into another class. Every read
 * fetches the field as it is at run time, and an assignment anywhere changes what all later
 * readers see. For the same reason the fields are not constant expressions, so they cannot be
 * switch case labels; callers have to branch with if/else or a lookup. All values are positive
 * ints, from 2131361840 to 2131364257. Consecutive ranks are not always consecutive numbers, so a
 * value can never be found by adding to a neighbour.
 */
public final class IdIds {
    /**
     * ID_A has rank 26 and value 2131361919, one above ID_z 2131361918. This is where the
     * uppercase run continues the lowercase one.
     */
    public static int ID_A = 2131361919;
    /**
     * ID_A0 2131362359 is five above ID_z0 2131362354, so adjacent ranks are not always adjacent
     * values.
     */
    public static int ID_A0 = 2131362359;
    public static int ID_A1 = 2131362758;
    public static int ID_A2 = 2131363539;
    public static int ID_A3 = 2131363853;
    public static int ID_A4 = 2131364085;
    public static int ID_B = 2131361920;
    public static int ID_B0 = 2131362516;
    public static int ID_B1 = 2131362759;
    public static int ID_B2 = 2131363546;
    public static int ID_B3 = 2131363854;
    public static int ID_B4 = 2131364086;
    public static int ID_C = 2131361921;
    public static int ID_C0 = 2131362518;
    public static int ID_C1 = 2131362760;
    public static int ID_C2 = 2131363547;
    public static int ID_C3 = 2131363855;
    public static int ID_C4 = 2131364087;
    public static int ID_D = 2131361922;
    public static int ID_D0 = 2131362519;
    public static int ID_D1 = 2131362761;
    public static int ID_D2 = 2131363548;
    public static int ID_D3 = 2131363856;
    public static int ID_D4 = 2131364088;
    public static int ID_E = 2131361923;
    public static int ID_E0 = 2131362520;
    public static int ID_E1 = 2131362762;
    public static int ID_E2 = 2131363598;
    public static int ID_E3 = 2131363857;
    public static int ID_E4 = 2131364089;
    public static int ID_F = 2131361924;
    public static int ID_F0 = 2131362539;
    public static int ID_F1 = 2131362768;
    public static int ID_F2 = 2131363599;
    public static int ID_F3 = 2131363858;
    public static int ID_F4 = 2131364090;
    public static int ID_G = 2131361925;
    public static int ID_G0 = 2131362541;
    public static int ID_G1 = 2131362770;
    public static int ID_G2 = 2131363601;
    public static int ID_G3 = 2131363859;
    public static int ID_G4 = 2131364098;
    public static int ID_H = 2131361926;
    public static int ID_H0 = 2131362542;
    public static int ID_H1 = 2131362771;
    public static int ID_H2 = 2131363608;
    public static int ID_H3 = 2131363860;
    public static int ID_H4 = 2131364099;
    public static int ID_I = 2131361940;
    public static int ID_I0 = 2131362543;
    public static int ID_I1 = 2131362775;
    public static int ID_I2 = 2131363612;
    public static int ID_I3 = 2131363861;
    public static int ID_I4 = 2131364100;
    public static int ID_J = 2131361966;
    public static int ID_J0 = 2131362544;
    public static int ID_J1 = 2131362798;
    public static int ID_J2 = 2131363630;
    public static int ID_J3 = 2131363862;
    public static int ID_J4 = 2131364103;
    public static int ID_K = 2131361974;
    public static int ID_K0 = 2131362545;
    public static int ID_K1 = 2131362813;
    public static int ID_K2 = 2131363634;
    public static int ID_K3 = 2131363863;
    public static int ID_K4 = 2131364105;
    public static int ID_L = 2131361977;
    public static int ID_L0 = 2131362546;
    public static int ID_L1 = 2131362822;
    public static int ID_L2 = 2131363636;
    public static int ID_L3 = 2131363864;
    public static int ID_L4 = 2131364126;
    public static int ID_M = 2131361978;
    public static int ID_M0 = 2131362547;
    public static int ID_M1 = 2131362828;
    public static int ID_M2 = 2131363653;
    public static int ID_M3 = 2131363865;
    public static int ID_M4 = 2131364127;
    public static int ID_N = 2131362001;
    public static int ID_N0 = 2131362548;
    public static int ID_N1 = 2131362829;
    public static int ID_N2 = 2131363654;
    public static int ID_N3 = 2131363866;
    public static int ID_N4 = 2131364130;
    public static int ID_O = 2131362067;
    public static int ID_O0 = 2131362549;
    public static int ID_O1 = 2131363062;
    public static int ID_O2 = 2131363655;
    public static int ID_O3 = 2131363867;
    public static int ID_O4 = 2131364131;
    public static int ID_P = 2131362079;
    public static int ID_P0 = 2131362550;
    public static int ID_P1 = 2131363080;
    public static int ID_P2 = 2131363656;
    public static int ID_P3 = 2131363868;
    public static int ID_P4 = 2131364141;
    public static int ID_Q = 2131362111;
    public static int ID_Q0 = 2131362568;
    public static int ID_Q1 = 2131363081;
    public static int ID_Q2 = 2131363657;
    public static int ID_Q3 = 2131363869;
    public static int ID_Q4 = 2131364142;
    public static int ID_R = 2131362120;
    public static int ID_R0 = 2131362569;
    public static int ID_R1 = 2131363083;
    public static int ID_R2 = 2131363658;
    public static int ID_R3 = 2131363870;
    public static int ID_R4 = 2131364143;
    public static int ID_S = 2131362121;
    public static int ID_S0 = 2131362573;
    public static int ID_S1 = 2131363084;
    public static int ID_S2 = 2131363659;
    public static int ID_S3 = 2131363871;
    public static int ID_S4 = 2131364144;
    public static int ID_T = 2131362125;
    public static int ID_T0 = 2131362577;
    public static int ID_T1 = 2131363093;
    public static int ID_T2 = 2131363661;
    public static int ID_T3 = 2131363872;
    public static int ID_T4 = 2131364145;
    public static int ID_U = 2131362126;
    public static int ID_U0 = 2131362582;
    public static int ID_U1 = 2131363094;
    public static int ID_U2 = 2131363662;
    public static int ID_U3 = 2131363873;
    public static int ID_U4 = 2131364147;
    public static int ID_V = 2131362130;
    public static int ID_V0 = 2131362583;
    public static int ID_V1 = 2131363095;
    public static int ID_V2 = 2131363673;
    public static int ID_V3 = 2131363874;
    public static int ID_V4 = 2131364148;
    public static int ID_W = 2131362131;
    public static int ID_W0 = 2131362584;
    public static int ID_W1 = 2131363105;
    public static int ID_W2 = 2131363675;
    public static int ID_W3 = 2131363875;
    public static int ID_W4 = 2131364161;
    public static int ID_X = 2131362132;
    public static int ID_X0 = 2131362585;
    public static int ID_X1 = 2131363106;
    public static int ID_X2 = 2131363679;
    public static int ID_X3 = 2131363895;
    public static int ID_X4 = 2131364166;
    public static int ID_Y = 2131362138;
    public static int ID_Y0 = 2131362601;
    public static int ID_Y1 = 2131363108;
    public static int ID_Y2 = 2131363681;
    public static int ID_Y3 = 2131363897;
    public static int ID_Y4 = 2131364178;
    public static int ID_Z = 2131362152;
    public static int ID_Z0 = 2131362602;
    public static int ID_Z1 = 2131363109;
    public static int ID_Z2 = 2131363682;
    public static int ID_Z3 = 2131363900;
    public static int ID_Z4 = 2131364184;
    /**
     * ID_a has rank 0 and the smallest value in this class, 2131361840. ID_b is one higher, but
     * ID_c skips 2131361842, so even the first letters leave gaps.
     */
    public static int ID_a = 2131361840;
    /**
     * ID_a0 has rank 52·1 + 0 = 52. Its value 2131362164 is above ID_Z 2131362152, the last name
     * without a digit.
     */
    public static int ID_a0 = 2131362164;
    /**
     * ID_a1 2131362603 is exactly one above ID_Z0 2131362602, so the digit-1 run picks up directly
     * after the digit-0 run.
     */
    public static int ID_a1 = 2131362603;
    public static int ID_a2 = 2131363110;
    public static int ID_a3 = 2131363684;
    public static int ID_a4 = 2131363913;
    /**
     * The digit-5 run starts at rank 52·6 = 312 and holds only a5 through i5. Unlike the earlier
     * digits, it has no full alphabet.
     */
    public static int ID_a5 = 2131364189;
    public static int ID_b = 2131361841;
    public static int ID_b0 = 2131362165;
    public static int ID_b1 = 2131362604;
    public static int ID_b2 = 2131363111;
    public static int ID_b3 = 2131363685;
    public static int ID_b4 = 2131363914;
    public static int ID_b5 = 2131364233;
    public static int ID_c = 2131361843;
    public static int ID_c0 = 2131362166;
    public static int ID_c1 = 2131362605;
    public static int ID_c2 = 2131363112;
    public static int ID_c3 = 2131363686;
    public static int ID_c4 = 2131363937;
    public static int ID_c5 = 2131364234;
    public static int ID_d = 2131361873;
    public static int ID_d0 = 2131362206;
    public static int ID_d1 = 2131362606;
    public static int ID_d2 = 2131363113;
    public static int ID_d3 = 2131363698;
    public static int ID_d4 = 2131363992;
    public static int ID_d5 = 2131364236;
    public static int ID_e = 2131361875;
    public static int ID_e0 = 2131362217;
    public static int ID_e1 = 2131362607;
    public static int ID_e2 = 2131363114;
    public static int ID_e3 = 2131363699;
    public static int ID_e4 = 2131364001;
    public static int ID_e5 = 2131364253;
    public static int ID_f = 2131361885;
    public static int ID_f0 = 2131362223;
    public static int ID_f1 = 2131362608;
    public static int ID_f2 = 2131363115;
    public static int ID_f3 = 2131363700;
    public static int ID_f4 = 2131364002;
    public static int ID_f5 = 2131364254;
    public static int ID_g = 2131361898;
    public static int ID_g0 = 2131362224;
    public static int ID_g1 = 2131362609;
    public static int ID_g2 = 2131363116;
    public static int ID_g3 = 2131363701;
    public static int ID_g4 = 2131364003;
    public static int ID_g5 = 2131364255;
    public static int ID_h = 2131361900;
    public static int ID_h0 = 2131362251;
    public static int ID_h1 = 2131362610;
    public static int ID_h2 = 2131363117;
    public static int ID_h3 = 2131363702;
    public static int ID_h4 = 2131364004;
    public static int ID_h5 = 2131364256;
    public static int ID_i = 2131361901;
    public static int ID_i0 = 2131362252;
    public static int ID_i1 = 2131362613;
    public static int ID_i2 = 2131363118;
    public static int ID_i3 = 2131363703;
    public static int ID_i4 = 2131364005;
    /**
     * ID_i5 has rank 52·6 + 8 = 320 and the largest value, 2131364257. The class therefore holds
     * 321 fields, and the next name by the rank rule would be ID_j5.
     */
    public static int ID_i5 = 2131364257;
    public static int ID_j = 2131361902;
    public static int ID_j0 = 2131362253;
    public static int ID_j1 = 2131362614;
    public static int ID_j2 = 2131363124;
    public static int ID_j3 = 2131363704;
    public static int ID_j4 = 2131364006;
    public static int ID_k = 2131361903;
    public static int ID_k0 = 2131362256;
    public static int ID_k1 = 2131362616;
    public static int ID_k2 = 2131363125;
    public static int ID_k3 = 2131363709;
    public static int ID_k4 = 2131364010;
    public static int ID_l = 2131361904;
    public static int ID_l0 = 2131362275;
    public static int ID_l1 = 2131362634;
    public static int ID_l2 = 2131363126;
    public static int ID_l3 = 2131363712;
    public static int ID_l4 = 2131364011;
    public static int ID_m = 2131361905;
    public static int ID_m0 = 2131362279;
    public static int ID_m1 = 2131362635;
    public static int ID_m2 = 2131363127;
    public static int ID_m3 = 2131363713;
    public static int ID_m4 = 2131364038;
    public static int ID_n = 2131361906;
    public static int ID_n0 = 2131362286;
    public static int ID_n1 = 2131362638;
    public static int ID_n2 = 2131363154;
    public static int ID_n3 = 2131363714;
    public static int ID_n4 = 2131364040;
    public static int ID_o = 2131361907;
    public static int ID_o0 = 2131362287;
    public static int ID_o1 = 2131362640;
    public static int ID_o2 = 2131363398;
    public static int ID_o3 = 2131363738;
    public static int ID_o4 = 2131364043;
    public static int ID_p = 2131361908;
    public static int ID_p0 = 2131362293;
    public static int ID_p1 = 2131362641;
    public static int ID_p2 = 2131363399;
    public static int ID_p3 = 2131363739;
    public static int ID_p4 = 2131364044;
    public static int ID_q = 2131361909;
    public static int ID_q0 = 2131362295;
    public static int ID_q1 = 2131362677;
    public static int ID_q2 = 2131363435;
    public static int ID_q3 = 2131363756;
    public static int ID_q4 = 2131364075;
    public static int ID_r = 2131361910;
    public static int ID_r0 = 2131362310;
    public static int ID_r1 = 2131362678;
    public static int ID_r2 = 2131363436;
    public static int ID_r3 = 2131363762;
    public static int ID_r4 = 2131364076;
    public static int ID_s = 2131361911;
    public static int ID_s0 = 2131362313;
    public static int ID_s1 = 2131362679;
    public static int ID_s2 = 2131363457;
    public static int ID_s3 = 2131363763;
    public static int ID_s4 = 2131364077;
    public static int ID_t = 2131361912;
    public static int ID_t0 = 2131362326;
    public static int ID_t1 = 2131362687;
    public static int ID_t2 = 2131363458;
    public static int ID_t3 = 2131363764;
    public static int ID_t4 = 2131364078;
    public static int ID_u = 2131361913;
    public static int ID_u0 = 2131362337;
    public static int ID_u1 = 2131362688;
    public static int ID_u2 = 2131363459;
    public static int ID_u3 = 2131363765;
    public static int ID_u4 = 2131364079;
    public static int ID_v = 2131361914;
    public static int ID_v0 = 2131362339;
    public static int ID_v1 = 2131362692;
    public static int ID_v2 = 2131363460;
    public static int ID_v3 = 2131363781;
    public static int ID_v4 = 2131364080;
    public static int ID_w = 2131361915;
    public static int ID_w0 = 2131362348;
    public static int ID_w1 = 2131362693;
    public static int ID_w2 = 2131363462;
    public static int ID_w3 = 2131363823;
    public static int ID_w4 = 2131364081;
    public static int ID_x = 2131361916;
    public static int ID_x0 = 2131362352;
    public static int ID_x1 = 2131362734;
    public static int ID_x2 = 2131363463;
    public static int ID_x3 = 2131363824;
    public static int ID_x4 = 2131364082;
    public static int ID_y = 2131361917;
    public static int ID_y0 = 2131362353;
    public static int ID_y1 = 2131362749;
    public static int ID_y2 = 2131363490;
    public static int ID_y3 = 2131363825;
    public static int ID_y4 = 2131364083;
    public static int ID_z = 2131361918;
    public static int ID_z0 = 2131362354;
    public static int ID_z1 = 2131362753;
    public static int ID_z2 = 2131363538;
    public static int ID_z3 = 2131363826;
    public static int ID_z4 = 2131364084;
}
