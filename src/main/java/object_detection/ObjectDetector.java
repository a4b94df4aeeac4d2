package object_detection;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import object_detection.types.ObjectSet;
import object_detection.types.Point;

public class ObjectDetector {
    //Main class that processes given KeyFrame features and BoundingBox csvs.
    //Saves Points in PointSets, PointSets with similar Points in ObjectSets.

    public static void startProcess() throws FileNotFoundException {
        String feat_dir_pth = "src/main/java/vslam/KeyFramePoints"; //TODO: would give dir to file in a perfect world.
        String keyframe_png_path = "src/main/java/vslam/KeyFrames"; //TODO: can put pngs in jar.
        String bbox_dir_pth = "src/main/java/vslam/BoundedInfo";
        
        File [] feat_CSVs = getDirFiles(feat_dir_pth);
        File [] bbox_CSVs = getDirFiles(bbox_dir_pth);

        //Sorting both file lists so keyframes pair up, then checking they have the same count
        Arrays.sort(feat_CSVs);
        // Pairing below is purely by position in name order, so the i-th feature file and the i-th
        // box file must belong to the same keyframe.
        Arrays.sort(bbox_CSVs);
        // A count mismatch is only reported, and the loop still runs once per feature file.
        if (feat_CSVs.length != bbox_CSVs.length) System.err.println("ERROR: features and bounding box directories have differing number of Keyframes");
        
        ObjectSet objSet = new ObjectSet();
        for (int i = 0; i < feat_CSVs.length; i++) {
            //Processing KF CSVs in order
            List<ArrayList<Point>> currFramePoints = objSet.processFrame(feat_CSVs[i], bbox_CSVs[i]);
            // Frames are folded in one at a time, so later frames merge into objects built from
            // earlier ones.
            objSet.updateObjectSet(currFramePoints);
        }
        System.out.println(objSet);
    }

    public static File [] getDirFiles(String dir_pth) {
        File[] f_arr;
        try {
            f_arr = new File(dir_pth).listFiles();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // listFiles gives null when the path is not a readable directory; the message is printed
        // and null is still returned.
        if (f_arr == null || f_arr.length == 0) System.err.println("ERROR: no feature csvs found at given path");
        return f_arr;
    }

    public static void main(String [] args) throws FileNotFoundException {
        startProcess();
    }
}
