// Stand-in for tp.xmaihh.serialport's ComBean (not served): bytes received on a port.
package tp.xmaihh.serialport.bean;

public class ComBean {
    public final byte[] bRec;

    public ComBean(byte[] bRec) {
        this.bRec = bRec;
    }
}
