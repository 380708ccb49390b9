package app.vision;

import java.util.List;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class MatConverter {
	/**
	 * A null or empty list gives an empty Mat. Otherwise the result has one row per input Mat.
	 */
	public static Mat toMat(List<Mat> pointMatList) {
		int size = pointMatList != null ? pointMatList.size() : 0;
		if(size>0){
			Mat m = new Mat(size, 1, CvType.CV_32SC2);
			// Holds two ints per Mat, so three Mats fill six slots with the high half first.
			int[] buff = new int[size * 2];
			for (int i = 0; i < size; i++) {
				// each native address is stored as its high and low 32-bit halves
				long add = pointMatList.get(i).nativeObj;
				buff[i * 2] = (int) (add >> 32);
				buff[i * 2 + 1] = (int) add;
			}
			m.put(0, 0, buff);
			return m;
		} else {
			return new Mat();
		}
	}
}
