/*
 * A mutable pair of double coordinates. toString renders them as "(x, y)", so x 1.5 and y -2 give
 * "(1.5, -2.0)".
 */
package app.vehicle.model;

public class Point
{
    /**
     * These are package-private, so classes in app.vehicle.model can change x and y without going
     * through the setters.
     */
    double x;
    double y;

    public Point(double x, double y)
    {
        this.x = x;
        this.y = y;
    }

    public double getX()
    {
        return x;
    }

    public void setX(double x)
    {
        this.x = x;
    }

    public double getY()
    {
        return y;
    }

    public void setY(double y)
    {
        this.y = y;
    }

    @Override
    public String toString()
    {
        StringBuilder s = new StringBuilder();
        s.append("(").append(getX()).append(", ").append(getY()).append(")");
        return s.toString();
    }

}
