package anywheresoftware.b4a.objects;

import java.io.File;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/** Stand-in for B4A's jExcel library, handing on to jxl. */
public class WorkbookWrapper {
    public static class WritableWorkbookWrapper extends anywheresoftware.b4a.AbsObjectWrapper<WritableWorkbook> {
        public void Initialize(String dir, String fileName) throws java.io.IOException {
            setObject(Workbook.createWorkbook(new File(dir, fileName)));
        }

        public WritableSheetWrapper AddSheet(String name, int index) {
            WritableSheetWrapper sheet = new WritableSheetWrapper();
            sheet.setObject(getObject().createSheet(name, index));
            return sheet;
        }

        public void Write() throws java.io.IOException {
            getObject().write();
        }

        public void Close() throws Exception {
            getObject().close();
        }
    }

    public static class WritableSheetWrapper extends anywheresoftware.b4a.AbsObjectWrapper<WritableSheet> {
        public void AddCell(WritableCell cell) throws Exception {
            getObject().addCell(cell);
        }
    }

    public static class WritableCellWrapper extends anywheresoftware.b4a.AbsObjectWrapper<WritableCell> {
        public void InitializeText(int column, int row, String text) {
            setObject(new Label(column, row, text));
        }
    }
}
