// Stand-in for XCL-Charts' enumerations (org.xclcharts.renderer.XEnum): the styles the app sets.
package org.xclcharts.renderer;

public class XEnum {

	public enum LineStyle { SOLID, DOT, DASH }

	public enum Direction { VERTICAL }

	public enum BarStyle { FILL, OUTLINE }

	public enum DotStyle { DOT, HIDE }

	public enum CrurveLineStyle { BEELINE }

	public enum DataAxisPosition { LEFT, RIGHT }

	public enum HorizontalAlign { LEFT, RIGHT }
}
