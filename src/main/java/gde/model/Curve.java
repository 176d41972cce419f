/*
 * Holds a curve type and its points; the array is stored as given, and its length is not checked.
 */
package gde.model;

import gde.model.enums.CurveType;

/**
 * A curve of five points
 */
public class Curve extends AbstractBase {
	private static final long serialVersionUID = 1L;

	private CurveType type;
	private CurvePoint[] point;

	public CurveType getType()
	{
		return type;
	}

	public void setType(CurveType type)
	{
		this.type = type;
	}

	public CurvePoint[] getPoint()
	{
		return point;
	}

	public void setPoint(CurvePoint[] point)
	{
		this.point = point;
	}
}
