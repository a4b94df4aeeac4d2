package object_detection.types;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

public class ObjectSet {
    //Objects are made of various PointSets. 
    //The idea is every PointSet may have a specific class value but same type of feature detection is needed to combine PointSets into a single big Object.
    //Objects are identified by Point representatives.
    public List<PointSet> objects; //ObjectSet is a list of PointSets
    /**
     * Kept equal to objects.size(): makeObject and combineObjects adjust it with every add and
     * remove.
     */
    int count;

    public ObjectSet() {
        count = 0;
        objects = new ArrayList<>(); // Using ArrayList as List implementation 
    }

    public int makeObject(Point... pp) {
        //Adds entry to objects. Returns index
        PointSet ps = new PointSet();
        ps.addAll(pp);
        count += 1;
        ps.updateReps();
        // Index count - 1 is the list end, so new objects are always appended.
        objects.add(count - 1, ps);
        return count - 1;
    }

    public boolean compareObjects(int i, int j){
        //Telling if objects are actually same
        //Simple case- more than 80% of i's point count is found among j's points. TODO: is improvable
        Point [] r1 = objects.get(i).getPoints();
        Point [] r2 = objects.get(j).getPoints();

        //storing set of points 1
        Set<Point> s = new HashSet<>();
        for (Point r : r1) {
            if (r != null) {
                s.add(r);
            }
        }

        //counting points of set 2 contained in set 1
        int shared = 0;
        for (Point p: r2) {
            // Membership uses Point's equals and hashCode, and repeated points in j's array each
            // count.
            if (p != null && s.contains(p)) {
                shared += 1;
            }
        }

        // The threshold uses i's array length, so the test is not symmetric. Example: 10 points in
        // i need at least 9 found in j. An empty i never matches.
        return shared > (r1.length * 0.80);
    }

    public void combineObjects(int i, int j) {
        //Uses 'j' index PointSet points to expand i's PointSet. 
        //Should only be called if compareObjects(i,j) returns True
        objects.get(i).addAll(objects.get(j).getPoints());
        objects.get(i).updateReps();
        // Removing j shifts every later index down by one.
        objects.remove(j);
        count -= 1;
    }

    public List<ArrayList<Point>> processFrame(File featCsv, File bboxCsv) throws FileNotFoundException {
        //Parses represented csvs, assigns Points to appropriate BoundingBoxes.
        System.out.println("Processing " + featCsv.getName() + " and " + bboxCsv.getName());

        //Reading/generating bounding boxes
        List<BoundingBox> boundingBoxes = readBoundingBoxes(bboxCsv);
        
        //Parsing feature csv with given bounding boxes
        List<ArrayList<Point>> results = new ArrayList<>();
        // One list per box, in file order, so results index i matches box i.
        for (int i = 0; i < boundingBoxes.size(); i++) results.add(new ArrayList<>());

        //Line by line assigning, each bounding box corresponds to an index
        Scanner scanner = new Scanner(featCsv);
        while (scanner.hasNextLine()) {
            // Feature rows have no header: x, y, kf_id, x3d, y3d, z3d.
            String[] line = scanner.nextLine().split(",");
            Point2D point2D = new Point2D(
                Float.parseFloat(line[0]), // x
                Float.parseFloat(line[1]), // y
                Integer.parseInt(line[2]) // kf_id
            );
            Point point = new Point(
                Float.parseFloat(line[3]), // x3d
                Float.parseFloat(line[4]), // y3d
                Float.parseFloat(line[5]), // z3d
                Integer.parseInt(line[2]) // kf_id
            );

            //Assigning point to the first bounding box containing it
            for (int i = 0; i < boundingBoxes.size(); i++) {
                // Where boxes overlap, only the first box in file order gets the point. Points in
                // no box are dropped.
                if (boundingBoxes.get(i).within(point2D)) {
                    results.get(i).add(point);
                    break;
                }
            }
        }

        scanner.close();
        return results;
    }

    /**
     * Every box yields a new object, even one with no points. An empty object never passes
     * compareObjects and stays in the list.
     */
    public void updateObjectSet(List<ArrayList<Point>> points) {
        //Expects the frame's points grouped per bounding box. 
        for (ArrayList<Point> boxPoints : points) {
            //Adding new or merging into an existing object
            int objIdx = makeObject(boxPoints.toArray(new Point[0]));
            // The new object is always last, so removing it inside combineObjects(j, objIdx)
            // leaves other indices unchanged. Only the first match merges.
            for (int j = 0; j < objects.size(); j++) {
                if (j != objIdx && compareObjects(objIdx, j)) {
                    combineObjects(j, objIdx);
                    break;
                }
            }
        }
    }

    private List<BoundingBox> readBoundingBoxes(File bboxCsv) throws FileNotFoundException {
        //Assigning bounding boxes from a given BBOX csv
        List<BoundingBox> boxes = new ArrayList<>();

        Scanner scanner = new Scanner(bboxCsv);
        // On an empty file, nextLine throws NoSuchElementException here.
        scanner.nextLine(); // Skip header
        int i = 0;
        while (scanner.hasNextLine()) {
            String[] line = scanner.nextLine().split(",");
            // Columns 2 to 5 are left x, top y, width and height. Example: 10,20,30,40 gives tl
            // (10,20), tr (40,20), bl (10,60), br (40,60).
            Point2D tr = new Point2D(Float.parseFloat(line[2]) + Float.parseFloat(line[4]), Float.parseFloat(line[3]), 0);
            Point2D tl = new Point2D(Float.parseFloat(line[2]), Float.parseFloat(line[3]), 0);
            Point2D br = new Point2D(Float.parseFloat(line[2]) + Float.parseFloat(line[4]), Float.parseFloat(line[3]) + Float.parseFloat(line[5]), 0);
            Point2D bl = new Point2D(Float.parseFloat(line[2]), Float.parseFloat(line[3]) + Float.parseFloat(line[5]), 0);
            // i follows row order, which matches the result index in processFrame. Column 0 is the
            // class.
            boxes.add(new BoundingBox(tr, tl, br, bl, i, line[0]));
            i++;
        }

        scanner.close();
        return boxes;
    }

    @Override
    public String toString() {
        StringBuilder res = new StringBuilder("ObjectSet:");
        for (PointSet p: objects) {
            res.append("\n\t - Object with ").append(p.pset.size()).append(" points");
        }
        return res.toString();
    }

}
