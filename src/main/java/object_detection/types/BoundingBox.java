package object_detection.types;

public class BoundingBox {
    Point2D topRight;
    Point2D topLeft;
    Point2D botRight;
    Point2D botLeft;

    int idx;
    String predClass;

    public BoundingBox(Point2D tr, Point2D tl, Point2D br, Point2D bl, int idx, String predClass) {
        this.topRight = tr;
        this.topLeft = tl;
        this.botRight = br;
        this.botLeft = bl;
        this.idx = idx;
        this.predClass = predClass;
    }

    /**
     * Comparisons are strict, so a point exactly on an edge is outside. Assumes topLeft is left of
     * topRight and above botLeft.
     */
    public boolean within(Point2D p) {
        //Checks if given point is within the bounding box (image y grows downward)
        return p.getX() < topRight.getX() && p.getX() > topLeft.getX() && p.getY() > topLeft.getY() && p.getY() < botLeft.getY();
    }

}
