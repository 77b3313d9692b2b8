/*
 * Places and sizes the views of the main layout as fractions of the screen width and height passed
 * in. LS_general first sets the layout builder's scale rate to 0.3, then looks each view up by its
 * lowercase name in the views map and writes left, top, width and height through its vw wrapper.
 * Each value is a double percentage times width or height, cast to int, and the scale argument is
 * never read. The views form full-screen panels (panel1 to panel5, panelreportes, panelcamara),
 * with the controls placed on each following that panel's own lines, and a name missing from the
 * map makes get return null so the following .vw access throws NullPointerException.
 */
package Jes.AndroParking.designerscripts;

//B4A=true
public class LS_main{

/**
 * Each statement is independent, so views can be reordered freely, but every key used here must
 * exist in the map or the method stops at that view with the remaining views left unplaced.
 * Casting to int truncates toward zero: with width 720, 16% gives 115.2 and is set as 115.
 */
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// Set before any view is touched, so the 0.3 rate is in place for whatever the builder does with
// this layout.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		// 100d / 100 is exactly 1.0, so a full-size panel gets the full width and height with no
		// rounding loss.
		views.get("panel1").vw.setWidth((int)((100d / 100 * width)));
		views.get("panel1").vw.setHeight((int)((100d / 100 * height)));
		views.get("panel1").vw.setTop((int)((0d / 100 * height)));
		views.get("panel1").vw.setLeft((int)((0d / 100 * width)));
		// Both height and width come from the screen width, which keeps the logo square on any
		// aspect ratio: at 720 wide it is 115 by 115.
		views.get("logo").vw.setTop((int)((1d / 100 * height)));
		views.get("logo").vw.setLeft((int)((1d / 100 * width)));
		views.get("logo").vw.setHeight((int)((16d / 100 * width)));
		views.get("logo").vw.setWidth((int)((16d / 100 * width)));
		// Left 83% plus width 16% ends at 99% of the width, mirroring the logo's 1% margin on the
		// left.
		views.get("tarifas").vw.setTop((int)((1d / 100 * height)));
		views.get("tarifas").vw.setLeft((int)((83d / 100 * width)));
		views.get("tarifas").vw.setHeight((int)((16d / 100 * width)));
		views.get("tarifas").vw.setWidth((int)((16d / 100 * width)));
		// The left offset is taken from height rather than width; at 0% this makes no difference,
		// but at a nonzero percentage height and width give different pixels.
		views.get("lfecha").vw.setTop((int)((0d / 100 * height)));
		views.get("lfecha").vw.setLeft((int)((0d / 100 * height)));
		views.get("lfecha").vw.setHeight((int)((10d / 100 * width)));
		views.get("lfecha").vw.setWidth((int)((100d / 100 * width)));
		// Its top at 6% of height sits below lfecha, whose height is 10% of width; at 720x1280
		// that is 76 px of top against 72 px of lfecha height, so they just clear.
		views.get("label9").vw.setTop((int)((6d / 100 * height)));
		views.get("label9").vw.setLeft((int)((0d / 100 * height)));
		views.get("label9").vw.setHeight((int)((10d / 100 * width)));
		views.get("label9").vw.setWidth((int)((100d / 100 * width)));
		// The top is a share of width, not height, so lista starts at the same pixel row
		// regardless of screen height: 58% of 720 is 417.6, set as 417, while its 55% of height
		// grows with taller screens.
		views.get("lista").vw.setTop((int)((58d / 100 * width)));
		views.get("lista").vw.setLeft((int)((5d / 100 * width)));
		views.get("lista").vw.setHeight((int)((55d / 100 * height)));
		views.get("lista").vw.setWidth((int)((90d / 100 * width)));
		// entrada at 22% of width and salida at 40% of width stack above lista's 58%; each is 10%
		// of height tall, so their spacing depends on the aspect ratio.
		views.get("entrada").vw.setTop((int)((22d / 100 * width)));
		views.get("entrada").vw.setLeft((int)((5d / 100 * width)));
		views.get("entrada").vw.setHeight((int)((10d / 100 * height)));
		views.get("entrada").vw.setWidth((int)((90d / 100 * width)));
		views.get("salida").vw.setTop((int)((40d / 100 * width)));
		views.get("salida").vw.setLeft((int)((5d / 100 * width)));
		views.get("salida").vw.setHeight((int)((10d / 100 * height)));
		views.get("salida").vw.setWidth((int)((90d / 100 * width)));
		// The bottom row uses top 91% plus height 9% of height, ending exactly at 100%; piezas
		// spans 50 to 65% of the width.
		views.get("piezas").vw.setTop((int)((91d / 100 * height)));
		views.get("piezas").vw.setLeft((int)((50d / 100 * width)));
		views.get("piezas").vw.setHeight((int)((9d / 100 * height)));
		views.get("piezas").vw.setWidth((int)((15d / 100 * width)));
		// button8 fills 35 to 50% of the width, directly left of piezas.
		views.get("button8").vw.setTop((int)((91d / 100 * height)));
		views.get("button8").vw.setLeft((int)((35d / 100 * width)));
		views.get("button8").vw.setHeight((int)((9d / 100 * height)));
		views.get("button8").vw.setWidth((int)((15d / 100 * width)));
		// total spans 65 to 95%, so the row leaves 5% free at each side together with button3
		// starting at 5%.
		views.get("total").vw.setTop((int)((91d / 100 * height)));
		views.get("total").vw.setLeft((int)((65d / 100 * width)));
		views.get("total").vw.setHeight((int)((9d / 100 * height)));
		views.get("total").vw.setWidth((int)((30d / 100 * width)));
		// button3 at 5 to 20% and button7 at 20 to 35% complete the five contiguous cells of the
		// bottom row.
		views.get("button3").vw.setTop((int)((91d / 100 * height)));
		views.get("button3").vw.setLeft((int)((5d / 100 * width)));
		views.get("button3").vw.setHeight((int)((9d / 100 * height)));
		views.get("button3").vw.setWidth((int)((15d / 100 * width)));
		views.get("button7").vw.setTop((int)((91d / 100 * height)));
		views.get("button7").vw.setLeft((int)((20d / 100 * width)));
		views.get("button7").vw.setHeight((int)((9d / 100 * height)));
		views.get("button7").vw.setWidth((int)((15d / 100 * width)));
		// panel2 and the panels after it take their left from height, which at 0% still evaluates
		// to 0.
		views.get("panel2").vw.setWidth((int)((100d / 100 * width)));
		views.get("panel2").vw.setHeight((int)((100d / 100 * height)));
		views.get("panel2").vw.setTop((int)((0d / 100 * height)));
		views.get("panel2").vw.setLeft((int)((0d / 100 * height)));
		// The corner button sits at top 1% of height, left 82% of width, and is a square of 17% of
		// width, ending at 99%; button2, button4, button5, button9 and button11 repeat these exact
		// numbers on their panels.
		views.get("button1").vw.setTop((int)((1d / 100 * height)));
		views.get("button1").vw.setLeft((int)((82d / 100 * width)));
		views.get("button1").vw.setHeight((int)((17d / 100 * width)));
		views.get("button1").vw.setWidth((int)((17d / 100 * width)));
		// label1 is a full-width header as tall as 20% of width: 144 px at 720 wide.
		views.get("label1").vw.setTop((int)((0d / 100 * height)));
		views.get("label1").vw.setLeft((int)((0d / 100 * height)));
		views.get("label1").vw.setHeight((int)((20d / 100 * width)));
		views.get("label1").vw.setWidth((int)((100d / 100 * width)));
		// The rows on panel2 step by 12% of height (11, 23, 35, 47, 59, 71) but each is 20% of
		// width tall, so at 720x1280 the step is 153 px against a 144 px row, and on a
		// wider-than-tall screen the heights exceed the step. The left of 2% is of height, giving
		// 25 px at height 1280 rather than 14 px from width 720.
		views.get("label2").vw.setTop((int)((11d / 100 * height)));
		views.get("label2").vw.setLeft((int)((2d / 100 * height)));
		views.get("label2").vw.setHeight((int)((20d / 100 * width)));
		views.get("label2").vw.setWidth((int)((93d / 100 * width)));
		views.get("menosdies").vw.setTop((int)((23d / 100 * height)));
		views.get("menosdies").vw.setLeft((int)((2d / 100 * height)));
		views.get("menosdies").vw.setHeight((int)((20d / 100 * width)));
		views.get("menosdies").vw.setWidth((int)((93d / 100 * width)));
		views.get("label3").vw.setTop((int)((35d / 100 * height)));
		views.get("label3").vw.setLeft((int)((2d / 100 * height)));
		views.get("label3").vw.setHeight((int)((20d / 100 * width)));
		views.get("label3").vw.setWidth((int)((93d / 100 * width)));
		views.get("masdies").vw.setTop((int)((47d / 100 * height)));
		views.get("masdies").vw.setLeft((int)((2d / 100 * height)));
		views.get("masdies").vw.setHeight((int)((20d / 100 * width)));
		views.get("masdies").vw.setWidth((int)((93d / 100 * width)));
		views.get("label4").vw.setTop((int)((59d / 100 * height)));
		views.get("label4").vw.setLeft((int)((2d / 100 * height)));
		views.get("label4").vw.setHeight((int)((20d / 100 * width)));
		views.get("label4").vw.setWidth((int)((93d / 100 * width)));
		views.get("tope").vw.setTop((int)((71d / 100 * height)));
		views.get("tope").vw.setLeft((int)((2d / 100 * height)));
		views.get("tope").vw.setHeight((int)((20d / 100 * width)));
		views.get("tope").vw.setWidth((int)((93d / 100 * width)));
		// guardartarifa starts at 85% instead of the next 12% step at 83%, leaving a wider gap
		// above the last row.
		views.get("guardartarifa").vw.setTop((int)((85d / 100 * height)));
		views.get("guardartarifa").vw.setLeft((int)((2d / 100 * height)));
		views.get("guardartarifa").vw.setHeight((int)((20d / 100 * width)));
		views.get("guardartarifa").vw.setWidth((int)((93d / 100 * width)));
		// panel3 reuses panel2's header, corner button and row pattern, with three rows at 11, 23
		// and 35% of height.
		views.get("panel3").vw.setWidth((int)((100d / 100 * width)));
		views.get("panel3").vw.setHeight((int)((100d / 100 * height)));
		views.get("panel3").vw.setTop((int)((0d / 100 * height)));
		views.get("panel3").vw.setLeft((int)((0d / 100 * height)));
		views.get("label5").vw.setTop((int)((0d / 100 * height)));
		views.get("label5").vw.setLeft((int)((0d / 100 * height)));
		views.get("label5").vw.setHeight((int)((20d / 100 * width)));
		views.get("label5").vw.setWidth((int)((100d / 100 * width)));
		views.get("button2").vw.setTop((int)((1d / 100 * height)));
		views.get("button2").vw.setLeft((int)((82d / 100 * width)));
		views.get("button2").vw.setHeight((int)((17d / 100 * width)));
		views.get("button2").vw.setWidth((int)((17d / 100 * width)));
		views.get("label6").vw.setTop((int)((11d / 100 * height)));
		views.get("label6").vw.setLeft((int)((2d / 100 * height)));
		views.get("label6").vw.setHeight((int)((20d / 100 * width)));
		views.get("label6").vw.setWidth((int)((93d / 100 * width)));
		views.get("patentein").vw.setTop((int)((23d / 100 * height)));
		views.get("patentein").vw.setLeft((int)((2d / 100 * height)));
		views.get("patentein").vw.setHeight((int)((20d / 100 * width)));
		views.get("patentein").vw.setWidth((int)((93d / 100 * width)));
		views.get("guardapatente").vw.setTop((int)((35d / 100 * height)));
		views.get("guardapatente").vw.setLeft((int)((2d / 100 * height)));
		views.get("guardapatente").vw.setHeight((int)((20d / 100 * width)));
		views.get("guardapatente").vw.setWidth((int)((93d / 100 * width)));
		// panel4 follows the same pattern; its second row is split between patenteout and
		// button10.
		views.get("panel4").vw.setWidth((int)((100d / 100 * width)));
		views.get("panel4").vw.setHeight((int)((100d / 100 * height)));
		views.get("panel4").vw.setTop((int)((0d / 100 * height)));
		views.get("panel4").vw.setLeft((int)((0d / 100 * height)));
		views.get("label7").vw.setTop((int)((0d / 100 * height)));
		views.get("label7").vw.setLeft((int)((0d / 100 * height)));
		views.get("label7").vw.setHeight((int)((20d / 100 * width)));
		views.get("label7").vw.setWidth((int)((100d / 100 * width)));
		views.get("button4").vw.setTop((int)((1d / 100 * height)));
		views.get("button4").vw.setLeft((int)((82d / 100 * width)));
		views.get("button4").vw.setHeight((int)((17d / 100 * width)));
		views.get("button4").vw.setWidth((int)((17d / 100 * width)));
		views.get("label8").vw.setTop((int)((11d / 100 * height)));
		views.get("label8").vw.setLeft((int)((2d / 100 * height)));
		views.get("label8").vw.setHeight((int)((20d / 100 * width)));
		views.get("label8").vw.setWidth((int)((93d / 100 * width)));
		// button10 shares the 23% row with patenteout: patenteout covers 70% of width from a left
		// of 2% of height, and button10 covers 74 to 97% of width.
		views.get("button10").vw.setTop((int)((23d / 100 * height)));
		views.get("button10").vw.setLeft((int)((74d / 100 * width)));
		views.get("button10").vw.setHeight((int)((20d / 100 * width)));
		views.get("button10").vw.setWidth((int)((23d / 100 * width)));
		views.get("patenteout").vw.setTop((int)((23d / 100 * height)));
		views.get("patenteout").vw.setLeft((int)((2d / 100 * height)));
		views.get("patenteout").vw.setHeight((int)((20d / 100 * width)));
		views.get("patenteout").vw.setWidth((int)((70d / 100 * width)));
		views.get("buscapatente").vw.setTop((int)((35d / 100 * height)));
		views.get("buscapatente").vw.setLeft((int)((2d / 100 * height)));
		views.get("buscapatente").vw.setHeight((int)((20d / 100 * width)));
		views.get("buscapatente").vw.setWidth((int)((93d / 100 * width)));
		// panel5 follows the same header and row pattern, with rows from 11% to 59% of height.
		views.get("panel5").vw.setWidth((int)((100d / 100 * width)));
		views.get("panel5").vw.setHeight((int)((100d / 100 * height)));
		views.get("panel5").vw.setTop((int)((0d / 100 * height)));
		views.get("panel5").vw.setLeft((int)((0d / 100 * height)));
		views.get("label10").vw.setTop((int)((0d / 100 * height)));
		views.get("label10").vw.setLeft((int)((0d / 100 * height)));
		views.get("label10").vw.setHeight((int)((20d / 100 * width)));
		views.get("label10").vw.setWidth((int)((100d / 100 * width)));
		views.get("button5").vw.setTop((int)((1d / 100 * height)));
		views.get("button5").vw.setLeft((int)((82d / 100 * width)));
		views.get("button5").vw.setHeight((int)((17d / 100 * width)));
		views.get("button5").vw.setWidth((int)((17d / 100 * width)));
		views.get("label11").vw.setTop((int)((11d / 100 * height)));
		views.get("label11").vw.setLeft((int)((2d / 100 * height)));
		views.get("label11").vw.setHeight((int)((20d / 100 * width)));
		views.get("label11").vw.setWidth((int)((93d / 100 * width)));
		views.get("label12").vw.setTop((int)((23d / 100 * height)));
		views.get("label12").vw.setLeft((int)((2d / 100 * height)));
		views.get("label12").vw.setHeight((int)((20d / 100 * width)));
		views.get("label12").vw.setWidth((int)((93d / 100 * width)));
		views.get("label13").vw.setTop((int)((35d / 100 * height)));
		views.get("label13").vw.setLeft((int)((2d / 100 * height)));
		views.get("label13").vw.setHeight((int)((20d / 100 * width)));
		views.get("label13").vw.setWidth((int)((93d / 100 * width)));
		views.get("label14").vw.setTop((int)((47d / 100 * height)));
		views.get("label14").vw.setLeft((int)((2d / 100 * height)));
		views.get("label14").vw.setHeight((int)((20d / 100 * width)));
		views.get("label14").vw.setWidth((int)((93d / 100 * width)));
		views.get("acobrart").vw.setTop((int)((59d / 100 * height)));
		views.get("acobrart").vw.setLeft((int)((2d / 100 * height)));
		views.get("acobrart").vw.setHeight((int)((20d / 100 * width)));
		views.get("acobrart").vw.setWidth((int)((93d / 100 * width)));
		// button6 is placed at 73% of height rather than the next 12% step at 71%.
		views.get("button6").vw.setTop((int)((73d / 100 * height)));
		views.get("button6").vw.setLeft((int)((2d / 100 * height)));
		views.get("button6").vw.setHeight((int)((20d / 100 * width)));
		views.get("button6").vw.setWidth((int)((93d / 100 * width)));
		// These percentages are of the width and height passed in, not of paneldevices: 76% of
		// width and 77% of height keep the list smaller than paneldevices' 80% by 80%.
		views.get("listadevices").vw.setTop((int)((2d / 100 * width)));
		views.get("listadevices").vw.setLeft((int)((2d / 100 * width)));
		views.get("listadevices").vw.setHeight((int)((77d / 100 * height)));
		views.get("listadevices").vw.setWidth((int)((76d / 100 * width)));
		// paneldevices is centred horizontally, 10% to 90% of width, but its top is 5% of width,
		// so its vertical position ignores screen height.
		views.get("paneldevices").vw.setTop((int)((5d / 100 * width)));
		views.get("paneldevices").vw.setLeft((int)((10d / 100 * width)));
		views.get("paneldevices").vw.setHeight((int)((80d / 100 * height)));
		views.get("paneldevices").vw.setWidth((int)((80d / 100 * width)));
		// panelreportes is full screen like the other top-level panels; its controls below are
		// laid out in bands of height.
		views.get("panelreportes").vw.setWidth((int)((100d / 100 * width)));
		views.get("panelreportes").vw.setHeight((int)((100d / 100 * height)));
		views.get("panelreportes").vw.setTop((int)((0d / 100 * height)));
		views.get("panelreportes").vw.setLeft((int)((0d / 100 * height)));
		// listareporte and b4xtable1 receive identical bounds, top 30% and height 60% of height,
		// ending at 90%, just above the 91% bottom row.
		views.get("listareporte").vw.setWidth((int)((100d / 100 * width)));
		views.get("listareporte").vw.setHeight((int)((60d / 100 * height)));
		views.get("listareporte").vw.setTop((int)((30d / 100 * height)));
		views.get("listareporte").vw.setLeft((int)((0d / 100 * height)));
		views.get("b4xtable1").vw.setWidth((int)((100d / 100 * width)));
		views.get("b4xtable1").vw.setHeight((int)((60d / 100 * height)));
		views.get("b4xtable1").vw.setTop((int)((30d / 100 * height)));
		views.get("b4xtable1").vw.setLeft((int)((0d / 100 * height)));
		views.get("label15").vw.setTop((int)((0d / 100 * height)));
		views.get("label15").vw.setLeft((int)((0d / 100 * height)));
		views.get("label15").vw.setHeight((int)((20d / 100 * width)));
		views.get("label15").vw.setWidth((int)((100d / 100 * width)));
		views.get("button9").vw.setTop((int)((1d / 100 * height)));
		views.get("button9").vw.setLeft((int)((82d / 100 * width)));
		views.get("button9").vw.setHeight((int)((17d / 100 * width)));
		views.get("button9").vw.setWidth((int)((17d / 100 * width)));
		// impreporte spans 2 to 24% of width and exportar 23 to 45%, both 12% of width tall on the
		// 91% row.
		views.get("impreporte").vw.setTop((int)((91d / 100 * height)));
		views.get("impreporte").vw.setLeft((int)((2d / 100 * width)));
		views.get("impreporte").vw.setHeight((int)((12d / 100 * width)));
		views.get("impreporte").vw.setWidth((int)((22d / 100 * width)));
		views.get("exportar").vw.setTop((int)((91d / 100 * height)));
		views.get("exportar").vw.setLeft((int)((23d / 100 * width)));
		views.get("exportar").vw.setHeight((int)((12d / 100 * width)));
		views.get("exportar").vw.setWidth((int)((22d / 100 * width)));
		// The three search controls share the 17% row and are each 17% of width tall: repdesde 0
		// to 30%, rephasta 30 to 60%, buscareporte 65 to 95% of width.
		views.get("repdesde").vw.setTop((int)((17d / 100 * height)));
		views.get("repdesde").vw.setLeft((int)((0d / 100 * width)));
		views.get("repdesde").vw.setHeight((int)((17d / 100 * width)));
		views.get("repdesde").vw.setWidth((int)((30d / 100 * width)));
		views.get("rephasta").vw.setTop((int)((17d / 100 * height)));
		views.get("rephasta").vw.setLeft((int)((30d / 100 * width)));
		views.get("rephasta").vw.setHeight((int)((17d / 100 * width)));
		views.get("rephasta").vw.setWidth((int)((30d / 100 * width)));
		views.get("buscareporte").vw.setTop((int)((17d / 100 * height)));
		views.get("buscareporte").vw.setLeft((int)((65d / 100 * width)));
		views.get("buscareporte").vw.setHeight((int)((17d / 100 * width)));
		views.get("buscareporte").vw.setWidth((int)((30d / 100 * width)));
		// piezasr spans 45 to 60% and totalr 60 to 100% of the width, both filling the last 9% of
		// height.
		views.get("piezasr").vw.setTop((int)((91d / 100 * height)));
		views.get("piezasr").vw.setLeft((int)((45d / 100 * width)));
		views.get("piezasr").vw.setHeight((int)((9d / 100 * height)));
		views.get("piezasr").vw.setWidth((int)((15d / 100 * width)));
		views.get("totalr").vw.setTop((int)((91d / 100 * height)));
		views.get("totalr").vw.setLeft((int)((60d / 100 * width)));
		views.get("totalr").vw.setHeight((int)((9d / 100 * height)));
		views.get("totalr").vw.setWidth((int)((40d / 100 * width)));
		// panelcamara and pnldrawing both cover the full width and height, so they occupy the same
		// area.
		views.get("panelcamara").vw.setWidth((int)((100d / 100 * width)));
		views.get("panelcamara").vw.setHeight((int)((100d / 100 * height)));
		views.get("panelcamara").vw.setTop((int)((0d / 100 * height)));
		views.get("panelcamara").vw.setLeft((int)((0d / 100 * height)));
		views.get("pnldrawing").vw.setWidth((int)((100d / 100 * width)));
		views.get("pnldrawing").vw.setHeight((int)((100d / 100 * height)));
		views.get("pnldrawing").vw.setTop((int)((0d / 100 * height)));
		views.get("pnldrawing").vw.setLeft((int)((0d / 100 * height)));
		// button11 repeats the corner button placement used on the other panels: top 1% of height,
		// left 82% of width, 17% of width square.
		views.get("button11").vw.setTop((int)((1d / 100 * height)));
		views.get("button11").vw.setLeft((int)((82d / 100 * width)));
		views.get("button11").vw.setHeight((int)((17d / 100 * width)));
		views.get("button11").vw.setWidth((int)((17d / 100 * width)));
}
}
