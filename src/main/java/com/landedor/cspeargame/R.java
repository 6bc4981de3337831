package com.landedor.cspeargame;

public final class R {
	public static final class array {
		public static int descriptions = 0x7f050007;
		public static int equalPluralForms = 0x7f050005;
		public static int hexagonPluralForms = 0x7f050004;
		public static int matchstickPluralForms = 0x7f050000;
		public static int partPluralForms = 0x7f050006;
		public static int rhombusPluralForms = 0x7f050003;
		public static int squarePluralForms = 0x7f050001;
		public static int trianglePluralForms = 0x7f050002;
	}
	public static final class attr {
	}
	public static final class bool {
		public static int isDevMode = 0x7f070000;
	}
	public static final class drawable {
		public static int ic_launcher = 0x7f020000;
		public static int icon = 0x7f020001;
		public static int tutorial_1_1 = 0x7f020002;
		public static int tutorial_1_2 = 0x7f020003;
		public static int tutorial_2_1 = 0x7f020004;
		public static int tutorial_2_2 = 0x7f020005;
		public static int tutorial_3_1 = 0x7f020006;
		public static int tutorial_5_1 = 0x7f020007;
	}
	public static final class id {
		public static int RelativeLayout01 = 0x7f090006;
		public static int closeTutorial = 0x7f090007;
		public static int encode = 0x7f090008;
		public static int game_ad = 0x7f090002;
		public static int game_rendersurfaceview = 0x7f090001;
		public static int layout_root = 0x7f090003;
		public static int main = 0x7f090000;
		public static int tip1 = 0x7f090004;
		public static int tip4 = 0x7f090005;
	}
	public static final class integer {
		public static int briefCharLimit = 0x7f060000;
	}
	public static final class layout {
		public static int main = 0x7f030000;
		public static int tutorial = 0x7f030001;
	}
	public static final class menu {
		public static int game_menu = 0x7f080000;
	}
	public static final class string {
		public static int add = 0x7f040005;
		public static int addMsg = 0x7f040015;
		public static int and = 0x7f040007;
		public static int app_name = 0x7f040003;
		public static int back = 0x7f04000b;
		public static int close = 0x7f04001f;
		public static int encode = 0x7f040030;
		public static int equal = 0x7f04001b;
		public static int equalParts = 0x7f04001a;
		public static int exitDialogMessage = 0x7f04000f;
		public static int exitDialogTitle = 0x7f040010;
		public static int facebook = 0x7f040002;
		public static int figureDividedInto = 0x7f040009;
		public static int gplus = 0x7f040001;
		public static int hexagonsMsg = 0x7f040019;
		public static int level = 0x7f04000c;
		public static int level5Hint = 0x7f04002f;
		public static int levels = 0x7f04000d;
		public static int mainMenu = 0x7f04002d;
		public static int move = 0x7f040004;
		public static int move1Match = 0x7f04002b;
		public static int move2Match = 0x7f04002c;
		public static int moveMsg = 0x7f040013;
		public static int no = 0x7f040012;
		public static int noMoreMoves = 0x7f04001d;
		public static int numbers = 0x7f04002a;
		public static int play = 0x7f04000a;
		public static int promoText = 0x7f040028;
		public static int remove = 0x7f040006;
		public static int removeAds = 0x7f04002e;
		public static int removeMsg = 0x7f040014;
		public static int rhombsMsg = 0x7f040018;
		public static int shapes = 0x7f040029;
		public static int solution = 0x7f04000e;
		public static int squaresMsg = 0x7f040016;
		public static int tip1_1 = 0x7f040020;
		public static int tip1_2 = 0x7f040021;
		public static int tip2_1 = 0x7f040022;
		public static int tip2_2 = 0x7f040023;
		public static int tip3 = 0x7f040024;
		public static int tip4 = 0x7f040026;
		public static int tip4_0 = 0x7f040025;
		public static int tip5 = 0x7f040027;
		public static int tips = 0x7f04001e;
		public static int toGet = 0x7f040008;
		public static int trianglesMsg = 0x7f040017;
		public static int vk = 0x7f040000;
		public static int yes = 0x7f040011;
		public static int youCanOnlyAdd = 0x7f04001c;
	}
}
