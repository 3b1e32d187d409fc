package com.BrisaVio;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int badmoologo=0x7f020000;
        public static final int bigbubble=0x7f020001;
        public static final int bomb=0x7f020002;
        public static final int bombicon=0x7f020003;
        public static final int brain=0x7f020004;
        public static final int bubble=0x7f020005;
        public static final int button0=0x7f020006;
        public static final int button1=0x7f020007;
        public static final int button2=0x7f020008;
        public static final int button3=0x7f020009;
        public static final int buttonblue0=0x7f02000a;
        public static final int buttonblue1=0x7f02000b;
        public static final int buttonblue2=0x7f02000c;
        public static final int buttonblue3=0x7f02000d;
        public static final int buttondarkblue0=0x7f02000e;
        public static final int buttondarkblue1=0x7f02000f;
        public static final int buttondarkblue2=0x7f020010;
        public static final int buttondarkblue3=0x7f020011;
        public static final int buttonpurple0=0x7f020012;
        public static final int buttonpurple1=0x7f020013;
        public static final int buttonpurple2=0x7f020014;
        public static final int buttonpurple3=0x7f020015;
        public static final int cloud=0x7f020016;
        public static final int credits=0x7f020017;
        public static final int darkforestplatform=0x7f020018;
        public static final int darkforestplatform2=0x7f020019;
        public static final int defaultfont=0x7f02001a;
        public static final int defaultfontsmall=0x7f02001b;
        public static final int downarrow=0x7f02001c;
        public static final int fallbg2=0x7f02001d;
        public static final int fallbot=0x7f02001e;
        public static final int fallbutton=0x7f02001f;
        public static final int fallplatform2=0x7f020020;
        public static final int fallplatformlong=0x7f020021;
        public static final int fallplatformlonger=0x7f020022;
        public static final int fallplatformlongerbig=0x7f020023;
        public static final int fallplatformsmall=0x7f020024;
        public static final int fish=0x7f020025;
        public static final int forestbg=0x7f020026;
        public static final int goicon=0x7f020027;
        public static final int graveyard2=0x7f020028;
        public static final int graveyardbot=0x7f020029;
        public static final int graveyardlevelselect=0x7f02002a;
        public static final int graveyardlvl=0x7f02002b;
        public static final int graveyardlvlsel=0x7f02002c;
        public static final int greenbutton1=0x7f02002d;
        public static final int greenbutton2=0x7f02002e;
        public static final int greenbutton3=0x7f02002f;
        public static final int icon=0x7f020030;
        public static final int icon2=0x7f020031;
        public static final int iconblue=0x7f020032;
        public static final int icongreen=0x7f020033;
        public static final int iconorange=0x7f020034;
        public static final int iconpurple=0x7f020035;
        public static final int lock=0x7f020036;
        public static final int lockedstage=0x7f020037;
        public static final int logo=0x7f020038;
        public static final int menuicon=0x7f020039;
        public static final int nightforestbg=0x7f02003a;
        public static final int nightforestbot=0x7f02003b;
        public static final int nightforestbutton=0x7f02003c;
        public static final int nosee=0x7f02003d;
        public static final int orangebutton2=0x7f02003e;
        public static final int particle=0x7f02003f;
        public static final int popup=0x7f020040;
        public static final int reseticon=0x7f020041;
        public static final int see=0x7f020042;
        public static final int snowbutton=0x7f020043;
        public static final int snowman=0x7f020044;
        public static final int snowplatform=0x7f020045;
        public static final int soundoff=0x7f020046;
        public static final int soundon=0x7f020047;
        public static final int stageselect=0x7f020048;
        public static final int stars0=0x7f020049;
        public static final int stars1=0x7f02004a;
        public static final int stars2=0x7f02004b;
        public static final int stars3=0x7f02004c;
        public static final int thelock=0x7f02004d;
        public static final int tutorial1=0x7f02004e;
        public static final int tutorial2=0x7f02004f;
        public static final int tutorial3=0x7f020050;
        public static final int tutorial4=0x7f020051;
        public static final int tutorial5=0x7f020052;
        public static final int tutorial6=0x7f020053;
        public static final int underwaterbot=0x7f020054;
        public static final int undoicon=0x7f020055;
        public static final int uparrow=0x7f020056;
        public static final int waterlevel=0x7f020057;
        public static final int waterlvlbutton=0x7f020058;
        public static final int waterobstacle51=0x7f020059;
        public static final int waterobstaclebig51=0x7f02005a;
        public static final int zomarmleft=0x7f02005b;
        public static final int zomarmright=0x7f02005c;
        public static final int zomdance=0x7f02005d;
        public static final int zomhead=0x7f02005e;
        public static final int zomleg1=0x7f02005f;
        public static final int zomleg2=0x7f020060;
        public static final int zommenu=0x7f020061;
        public static final int zomshirt=0x7f020062;
    }
    public static final class id {
        public static final int ad=0x7f060001;
        public static final int base=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int bomb=0x7f040000;
        public static final int brainss=0x7f040001;
        public static final int contact=0x7f040002;
        public static final int crickets=0x7f040003;
        public static final int fail=0x7f040004;
        public static final int fallforest=0x7f040005;
        public static final int kanchikinqqueststudy=0x7f040006;
        public static final int levels=0x7f040007;
        public static final int ospider=0x7f040008;
        public static final int spidera2=0x7f040009;
        public static final int spiderb=0x7f04000a;
        public static final int spiderd=0x7f04000b;
        public static final int tap=0x7f04000c;
        public static final int underwater=0x7f04000d;
        public static final int w=0x7f04000e;
        public static final int win=0x7f04000f;
        public static final int win2=0x7f040010;
        public static final int wind=0x7f040011;
        public static final int zombie1=0x7f040012;
        public static final int zombie2=0x7f040013;
        public static final int zombie3=0x7f040014;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
