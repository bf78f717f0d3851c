/*
 * Gathers static shortcuts used across the program: console printing and reading through one
 * shared Scanner, storage of text lines, serialized objects and key=value properties, clock
 * fields, small string helpers, running external commands, opening files and links through the
 * desktop, screen capture, simple modal dialogs and the usable desktop size. Many helpers report
 * failure by returning false or null instead of throwing. Properties are written by saveProperties
 * through saveText and read back with loadProperties. The dialog helpers share one static Dialog,
 * so each new dialog replaces the last one.
 */
package elvolin;

import java.awt.AWTException;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;

import javax.imageio.ImageIO;

public class Next {
	
    //在终端上使用的消息存储器
    public static String memo="";
    //引用对象共多次使用
    public static Scanner scan=new Scanner(System.in);
    /*
    *多个快捷输出模块
    * */
    //快捷输出，快捷换行
    public static<T> void println(T t) {
        System.out.println(t);
    }

    //快捷空行
    public static void println() {
        System.out.println();
    }

    //快捷输出不换行
    public static<T> void print(T t) {
        System.out.print(t);
    }

    //输出到错误
    public static<T> void ePrint(T t){
        System.err.print(t);
    }

    //输出到错误并换行
    public static<T> void ePrintln(T t){System.err.println(t);}

    //输出并追加\r\n
    public static<T> void printw(T t) {
        // Always appends a Windows-style line break, whatever the platform: printw("a") prints
        // "a\r\n".
        System.out.print(t + "\r\n");
    }

    //快捷换行输出数组中的所有数据
    public static<T> void arrayPrintln(T... t) {
        for (T temp : t
        ) println(temp);

    }

    //快捷不换行输出数组中的所有数据，每个数据后追加joins
    public static<T> void arrayPrint(String joins,T... t) {
        // The separator follows every element, the last included: arrayPrint(",", 1, 2) prints
        // "1,2,".
        for (T temp : t
        ) print(temp+joins);
    }
    //本方法是arrayPrint(joins,t)的默认赋值分割字符为“”
    public static<T> void arrayPrint(T... t) {
        for (T temp : t) {
            print(temp);
        }
    }

    /*
    *多个快捷读取模块
    * */

    //快捷读取整数
    public static int readInt(){
        // All read methods share scan, so nextInt leaves the line break in the buffer and a
        // following readLine returns the rest of that line, often empty. A non-numeric token
        // throws InputMismatchException.
        return scan.nextInt();
    }
    //快捷读取长整数
    public static long readLong(){return scan.nextLong();}
    //快捷读取浮点数
    public static float readFloat(){
        return scan.nextFloat();
    }
    //快捷读取双浮点数
    public static double readDouble(){
        return scan.nextDouble();
    }
    //快捷读取普通单个字符串
    public static String read(){
        return scan.next();
    }
    //快捷读取普通单行字符串
    public static String readLine(){return scan.nextLine();}
    //读取是否有下一个
    public static boolean hasRead(){return scan.hasNext();}

    /*
     *把多个内容存储到文件的方法
     * */

    //把多个字符串存入文本文件中，一行存一个
    public static boolean saveText(File file,String... value){
        // The PrintWriter creates or truncates the file and writes in the default charset with the
        // platform line separator. false comes only from a file that cannot be opened or created.
        try (PrintWriter out=new PrintWriter(file)) {
            for (String temp:value
            ) {
                out.println(temp);
            }
            out.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
    //读取文本文件，按行返回
    public static List readText(File file){
        // A missing file gives null, not an empty list, so callers must check for null; an empty
        // file gives an empty list.
        try (Scanner sc=new Scanner(file)) {
            List temp=new ArrayList();
            while (sc.hasNextLine()) {
                temp.add(sc.nextLine());
            }
            return temp;
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    //把任何对象保存在文件，并通过readObject读取
    public static<T> boolean saveObject(T t, File file){
        // The object and everything it references must be Serializable; otherwise writeObject
        // throws an IOException and the method returns false. Any earlier content is overwritten.
        if (!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        try(ObjectOutputStream os=new ObjectOutputStream(new FileOutputStream(file))){
            os.writeObject(t);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    //从文件中读取想要的对象，返回Object对象在进行强制转化
    public static Object readObject(File file) throws FileNotFoundException, IOException, ClassNotFoundException {
        // A missing file is created empty first, so the stream header read then fails and the call
        // ends in an IOException, leaving the empty file behind.
        if (!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        try (ObjectInputStream is=new ObjectInputStream(new FileInputStream(file))){
            return is.readObject();
        }
    }
    //每次创建时读取一次当前时间的辅助类
    private static class Time {
        /**
         * All fields come from one Calendar at construction, so a single instance is consistent;
         * each getter builds a fresh instance. Calendar.MONTH counts from zero, hence the +1:
         * January gives 1.
         */
        Calendar c = Calendar.getInstance();
        int second = c.get(Calendar.SECOND);
        int minute = c.get(Calendar.MINUTE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH) + 1;
        int year = c.get(Calendar.YEAR);
    }
    //获取Time中的秒数
    public static int getSecondNow(){
        return new Time().second;
    }
    //获取Time中的小时数
    public static int getHourNow(){return new Time().hour;}
    //获取Time中的分钟数
    public static int getMinuteNow(){return new Time().minute;}
    //获取Time中的年份
    public static int getYearNow(){return new Time().year;}
    //获取Time中的月份
    public static int getMonthNow(){return new Time().month;}

    /*
    * 快捷辅助模块
    * */

    //把多个参数转为List
    public static<T> List asList(T... ts){
       // Returns a new growable ArrayList, unlike the fixed-size Arrays.asList; no arguments give
       // an empty list.
       List<T> temp=new ArrayList<>();
        for (T tTemp:ts
             ) {
            temp.add(tTemp);
        }
        return temp;
    }

    //把List转为Array
    public static String[] listToArray(List list){
        // Every element must be a String, or toArray throws ArrayStoreException.
        return (String[]) list.toArray(new String[list.size()]);
    }
    //把任意一个数据转为字符串
    public static<T> String str(T t){
        // A null argument gives the text "null".
        return String.valueOf(t);
    }

    //char数组转化为字符类型
    public static<T>String str(char[] t){return new String(t);}

    //反转字符串
    public static String reverse(String temp){
        // StringBuilder.reverse keeps surrogate pairs in order, so characters outside the basic
        // plane survive the reversal.
        StringBuilder sb=new StringBuilder(temp);
        sb=sb.reverse();
        return sb.toString();
    }
    //返回字符串中指定字符出现位置的List集合
    public static List<Integer> stringFindCharsNumber(String sentence,char find){
        // Indices count from zero: "banana" with 'a' gives [1, 3, 5]; no match gives an empty
        // list.
        List<Integer>list=new ArrayList<>();
        char[]c=sentence.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if(c[i]==find){
                list.add(i);
            }
        }
        return list;
    }
    //把"\n "替换为带\r\n的换行
    public String strForWindows(String sentence){
        // replaceAll treats the pattern as a regex matching a newline followed by one space; the
        // space is dropped: "a\n b" becomes "a\r\nb", while a bare "\n" stays as it is.
        return sentence.replaceAll("\n ","\r\n");
    }
    /*
     *快捷执行cmd方式
     * */
    public static boolean doCMD(String[]cmd){
        // stderr is merged into stdout, which goes to the null device, so no full pipe can stop the
        // process. true only means the process started and finished; the exit code is not checked.
        ProcessBuilder builder=new ProcessBuilder(cmd);
        builder.redirectErrorStream(true);
        // A backslash separator marks Windows, whose null device is NUL.
        builder.redirectOutput(new File(File.separatorChar=='\\'?"NUL":"/dev/null"));
        try {
            // start throws IOException when the program cannot be launched, and waitFor blocks
            // until the process exits; both failures return false.
            Process p=builder.start();
            p.waitFor();
        } catch (IOException | InterruptedException ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * When judge is false, this behaves like doCMD(cmd). When it is true, output is printed as it
     * arrives, and the method returns once the process exits.
     */
    public static boolean doCMD(boolean judge,String[]cmd){
        ProcessBuilder builder=new ProcessBuilder(cmd);
        if (judge){
            builder.redirectErrorStream(true);
            try {
                Process p=builder.start();
                BufferedReader br=new BufferedReader(new InputStreamReader(p.getInputStream()));
                String line;
                // readLine returns null once the process closes its output, normally when it ends;
                // bytes are decoded in the default charset.
                while ((line = br.readLine()) != null) {
                    println(line);
                }
                br=new BufferedReader(new InputStreamReader(p.getErrorStream()));
                while ((line = br.readLine()) != null) {
                    println(line);
                }
                p.waitFor();
            } catch (IOException | InterruptedException ex) {
                ex.printStackTrace();
                return false;
            }
            return true;
        }
        return doCMD(cmd);
    }


    /*
    * 存储properties面板模块
    * */
    //存储到指定文件中key=value方式
    //如果要读取这个文件，需要使用 loadProperties
    public static class Data {
        private File file;
        /**
         * Replaced by the caller's map in the constructor, so later changes to that map show up in
         * the next save call.
         */
        private Map<String, String> proerties = new HashMap();
        //构造时保存的结果
        private boolean saved;
        /**
         * Writing happens here at once; save can be called again to rewrite the file from the
         * current map.
         */
        public Data(File file, Map map) {
            this.file = file;
            this.proerties = map;
            saved = save();
        }
        public boolean save() {
            return Next.saveText(file, toStrings(proerties));
        }

        public String[] toStrings(Map<String, String> map) {
            // Lines follow the map's key iteration order, unordered for a HashMap, and a null
            // value is written as "key=null".
            String[] temp = new String[map.keySet().size()];
            int count = 0;
            for (String key:map.keySet()){
                // Each entry becomes a key=value line with its backslashes doubled, which
                // Properties.load reads back. For example, a→C:\d gives "a=C:\\d".
                temp[count++] = (key + "=" + map.get(key)).replace("\\","\\\\");
            }
            return temp;
        }
    }

    public static boolean saveProperties(Map<String,String> map,File file){

        // The constructor saves the file and keeps whether it could be written.
        return new Data(file,map).saved;
    }

    //从properties文件中读取key对应的值
    public static String loadProperties(File file,String key) {
        // null means either an unreadable file or a missing key, so the return value alone cannot
        // tell the two apart. For example, after saving a→C:\d, asking for "a" gives "C:\d".
        Properties properties=new Properties();
        // Read in the default charset, in which saveText wrote the file.
        try (InputStream inputStream=new FileInputStream(file)) {
            properties.load(new InputStreamReader(inputStream));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return properties.getProperty(key);
    }

    /*
    * 快捷方式系统查询模块
    * */
    //快捷退出虚拟机
    public static void finish(){
        System.exit(0);
    }
    //快捷显示当前系统属性
    public static void showProperty(){
        // Properties.toString gives "{k1=v1, k2=v2}", so each entry lands on its own line with the
        // braces kept on the first and last lines; a value containing ", " is split as well.
        println(System.getProperties().toString().replaceAll(", ","\n"));
    }
    //快捷获取当前系统属性的值
    public static String getProperty(String key){
        // null when the property is not set.
        return System.getProperty(key);
    }

    /*
     *快捷方式打开文件|查询网站模块
     * */

    //文件打开，需提供File类
    public static boolean open(File file){
        // false when there is no desktop support or the open fails with an IOException, for
        // example with no program associated with the file; a file that does not exist throws
        // IllegalArgumentException instead.
        if (Desktop.isDesktopSupported()){
            Desktop desk=Desktop.getDesktop();
            try {
                desk.open(file);
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }
    //文件编辑
    public static boolean edit(File file){
        // Same result rules as open, using the platform's edit action.
        if (Desktop.isDesktopSupported()){
            Desktop desk=Desktop.getDesktop();
            try {
                desk.edit(file);
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }

    //快捷网站打开
    public static boolean browse(URI url){
        // Same result rules as open, handing the URI to the default browser.
        if (Desktop.isDesktopSupported()){
            Desktop desk=Desktop.getDesktop();
            try {
                desk.browse(url);
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }
    /*
    *快捷桌面截屏模块
    * */
    //截屏保存到指定目录中，文件名为filename.png，然后返回boolean
    public static boolean putScreen(File dir,String filename){
        // Captures the primary screen from (0,0) at the Toolkit screen size. The path is dir plus
        // "/" plus filename plus ".png": "shots" and "a" give "shots/a.png". In a headless
        // environment Robot cannot be created and false is returned.
        if (!dir.exists()){
            dir.mkdirs();
        }
        try {
            Robot robot=new Robot();
            Dimension screenSize= Toolkit.getDefaultToolkit().getScreenSize();
            BufferedImage image= robot.createScreenCapture(new Rectangle(0,0,screenSize.width,screenSize.height));
            ImageIO.write(image,"PNG",new File(dir.toString()+"/"+filename+".png"));
            return true;
        }catch (AWTException | IOException e){
            e.printStackTrace();
            return false;
        }
    }
    //返回一个image存储图片
    public static Image getScreen(){
        // Same capture as putScreen, but kept in memory; null when Robot cannot be created.
        try {
            Robot robot=new Robot();
            Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
            BufferedImage image=robot.createScreenCapture(new Rectangle(0,0,screenSize.width,screenSize.height));
            return image;
        } catch (AWTException e) {
            e.printStackTrace();
            return null;
        }
    }
    /*
    * 快捷显示框模块
    * */
    /**
     * 弹出框显示指定对象数据
     * @param tittle Dialog的标题信息
     * @param value Dialog显示的数据
     * @param w Dialog的宽
     * @param h Dialog的高
     */
    public static void showDialog(String tittle,String value,int w,int h){
        // The dialog is modal, so this call blocks until the dialog is closed or hidden.
        new MyDialog(tittle,value,w,h).show();
    }
    //关闭dialog对象！
    public static void closeDialog(String tittle,String value,int w,int h){
        // Building a new MyDialog disposes the previous dialog's frame, which closes that dialog;
        // the new one is then hidden without ever being shown.
        new MyDialog(tittle,value,w,h).close();
    }
    public static class MyDialog extends WindowAdapter {
        /**
         * Each instance has its own invisible owner frame, used as the dialog's parent.
         */
        private Frame f=new Frame();
        private String tittle;
        private String value;
        /**
         * d is static, so each new MyDialog disposes the dialog it replaces, with its frame. show
         * and close on any instance act on the most recently built dialog.
         */
        private static Dialog d;
        private int h;
        private int w;
        MyDialog(String tittle,String value,int w,int h) {
            this.tittle=tittle;
            this.value=value;
            this.h=h;
            this.w=w;
            // The previous dialog's owner is its frame, and disposing a window also disposes the
            // windows it owns.
            if (d!=null) d.getOwner().dispose();
            d=new Dialog(f,tittle,true);
            // Registers this adapter so windowClosing runs when the user closes the dialog.
            d.addWindowListener(this);
            d.setLayout(new FlowLayout());
            d.add(new Label(value));
            d.setSize(w,h);
        }
        public void show(){
            d.setVisible(true);
        }
        public void close(){
            d.setVisible(false);
        }
        public void exit(){
            System.exit(0);
        }
        @Override
        public void windowClosing(WindowEvent e){
            // Disposing the owner frame also disposes the dialog, which ends the blocking show
            // call.
            f.dispose();
        }
    }
    /*
    桌面窗口宽高获取模块
     */
    //获得本机器桌面最大宽度
    public static int getWindowWidth(){
        // Maximum window bounds exclude taskbars and similar panels; JFrameTextArea's default
        // constructor centres itself on this width and height.
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().width;
    }
    //获得本机器桌面最大高度
    public static int getWindowHeight(){
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().height;
    }
}
