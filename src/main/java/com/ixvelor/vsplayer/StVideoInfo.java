/*
 * Plain mutable holder of file name, window position and display mode fields passed to VideoStart.
 */
package com.ixvelor.vsplayer;

public class StVideoInfo
{
    public int    filename_length;
    public int    window_x_pos;
    public int    window_y_pos;
    public int    show_status;
    public int    streamingType;
    public int    yuv2rgb_status;
    public int    mode;
    public String filename;
}
