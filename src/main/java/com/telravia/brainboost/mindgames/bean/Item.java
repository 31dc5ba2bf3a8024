/*
 * Holds one row of the brainwar table as fifteen strings: a color, a shape, twelve sub-column
 * values and an answer, each with its own getter and setter. DataBaseHelper fills one per cursor
 * row, and Database.addItem copies each getter into the column of the same meaning; every field
 * stays null until its setter runs.
 */
package com.telravia.brainboost.mindgames.bean;

import java.io.Serializable;

public class Item  implements Serializable{
	/**
	 * Read and written through setColor and getColor, which map it to column color_col; Shape_col
	 * likewise uses setShape and getShape.
	 */
	private String Color_col;
	private String Shape_col;
	private String Subcol1;
	private String Subcol2;
	private String Subcol3;
	private String Subcol4;
	private String Subcol5;
	private String Subcol6;
	private String Subcol7;
	private String Subcol8;
	private String Subcol9;
	private String Subcol10;
	private String Subcol11;
	private String Subcol12;
	/**
	 * Answer value for the row, copied from and to column ans; Database's schema marks it NOT NULL
	 * like every other column, so it must be set before insertion.
	 */
	private String Ans;
	public String getColor() {
		return Color_col;
	}
	public void setColor(String type) {
		this.Color_col = type;
	}
	public void setShape(String name)
	{
		Shape_col=name;
	}
	public String getShape() {
		return Shape_col;
	}
	public void setSubcol1(String name)
	{
		Subcol1=name;
	}
	public void setSubcol2(String name)
	{
		Subcol2=name;
	}
	public void setSubcol3(String name)
	{
		Subcol3=name;
	}
	public void setSubcol4(String name)
	{
		Subcol4=name;
	}
	public void setSubcol5(String name)
	{
		Subcol5=name;
	}
	public void setSubcol6(String name)
	{
		Subcol6=name;
	}
	public void setSubcol7(String name)
	{
		Subcol7=name;
	}
	public void setSubcol8(String name)
	{
		Subcol8=name;
	}
	public void setSubcol9(String name)
	{
		Subcol9=name;
	}
	public void setSubcol10(String name)
	{
		Subcol10=name;
	}
	public void setSubcol11(String name)
	{
		Subcol11=name;
	}
	public void setSubcol12(String name)
	{
		Subcol12=name;
	}
	public String getSubcol1()
	{
		return Subcol1;
	}
	public String getSubcol2()
	{
		return Subcol2;
	}
	public String getSubcol3()
	{
		return Subcol3;
	}
	public String getSubcol4()
	{
		return Subcol4;
	}
	public String getSubcol5()
	{
		return Subcol5;
	}
	public String getSubcol6()
	{
		return Subcol6;
	}
	public String getSubcol7()
	{
		return Subcol7;
	}
	public String getSubcol8()
	{
		return Subcol8;
	}
	public String getSubcol9()
	{
		return Subcol9;
	}
	public String getSubcol10()
	{
		return Subcol10;
	}
	public String getSubcol11()
	{
		return Subcol11;
	}
	public String getSubcol12()
	{
		return Subcol12;
	}
	public void setAns(String ans)
	{
		Ans=ans;
	}
	public String getAns()
	{
		return Ans;
	}

}
