package unnamed;

import com.alibaba.fastjson.JSON;
import com.norbenex.client.business.cyclowatch.model.CadenceExerciseInfo;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * 踏频记录的本地存储: 每条记录按骑行标签存为一个JSON文件
 */
public class CadenceRecordManager {
	private File dir;

	public CadenceRecordManager open() {
		dir = new File(FileUtils.getTrackInfoPath(), "cadence");
		return this;
	}

	public CadenceRecordManager getDao() {
		return dir == null ? open() : this;
	}

	public CadenceExerciseInfo findByTag(long tag) {
		File file = new File(getDir(), tag + ".json");
		if (!file.exists()) {
			return null;
		}
		FileReader reader = null;
		try {
			reader = new FileReader(file);
			StringBuilder sb = new StringBuilder();
			char[] buf = new char[1024];
			int n;
			while ((n = reader.read(buf)) > 0) {
				sb.append(buf, 0, n);
			}
			return JSON.parseObject(sb.toString(), CadenceExerciseInfo.class);
		} catch (Exception e) {
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public CadenceExerciseInfo queryByTag(long tag) {
		return findByTag(tag);
	}

	public boolean save(CadenceExerciseInfo info) {
		if (info == null) {
			return false;
		}
		File d = getDir();
		d.mkdirs();
		FileWriter writer = null;
		try {
			writer = new FileWriter(new File(d, info.getRecordId() + ".json"));
			writer.write(JSON.toJSONString(info));
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
				}
			}
		}
	}

	private File getDir() {
		if (dir == null) {
			open();
		}
		return dir;
	}
}
