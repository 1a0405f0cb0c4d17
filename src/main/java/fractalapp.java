import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * The program's shared state and actions: the fractal, its colours, the worker thread and the
 * windows that show it. main starts the desktop program; fractal_appletc.init starts the applet.
 */
class fractalapp
{
	// bits of fractal_thread.flags
	static final int RESET_FLAG=1,PAINT_FLAG=2,DONE_FLAG=4,STOP_FLAG=8,DOUBLE_MAX_ITER_FLAG=16;
	static abstract_fractalc fractal;
	static boolean menu_mode=true;
	static short color_hue_freq[]={3,5,7};
	static short color_hue_phase[]={0,8,16};
	/**
	 * RGB of each fractal_image value, indexed by value+32768.
	 */
	static int palette[]=new int[65536];
	static Colors_windowc Colors_window;
	static fractalmainwindowc fractalmainwindow;
	static fractalmainpanelc fractalmainpanel;
	static fractal_thread thread;
	static String filename="fractals.dat";
	static void init()
	{
		fractal=abstract_fractalc.get_new_fractal(1400000002);
		update_palette();
		Colors_window=new Colors_windowc();
		Colors_window.update_spinboxes();
		thread=new fractal_thread();
		thread.start();
	}
	public static void main(String[] args)
	{
		init();
		SwingUtilities.invokeLater(()->fractalmainwindow=new fractalmainwindowc());
	}
	/**
	 * Hands the view and the panel's size to the thread, which then draws it again.
	 */
	static void recalc()
	{
		thread.view_x=fractal.view_x;
		thread.view_y=fractal.view_y;
		thread.view_w=fractal.view_w;
		thread.view_h=fractal.view_h;
		if(fractalmainpanel!=null)
		{
			thread.new_width=fractalmainpanel.getWidth();
			thread.new_height=fractalmainpanel.getHeight();
		}
		synchronized(thread){ thread.flags|=RESET_FLAG; }
	}
	/**
	 * Each hue is a wave over the 65536 values, color_hue_freq cycles long and shifted by
	 * color_hue_phase 64ths of a cycle; value -32768 (no escape) is black.
	 */
	static void update_palette()
	{
		for(int i=0;i<65536;i++)
		{
			int rgb=0;
			for(int c=0;c<3;c++)
			{
				double a=2*Math.PI*(color_hue_freq[c]*i/65536.0+color_hue_phase[c]/64.0);
				rgb=(rgb<<8)|(int)(127.5-127.5*Math.cos(a));
			}
			palette[i]=rgb;
		}
		palette[0]=0;
	}
	static void zoom_in()
	{
		fractal.view_x+=fractal.view_w/4;
		fractal.view_y+=fractal.view_h/4;
		fractal.view_w/=2;
		fractal.view_h/=2;
	}
	static void zoom_out()
	{
		fractal.view_x-=fractal.view_w/2;
		fractal.view_y-=fractal.view_h/2;
		fractal.view_w*=2;
		fractal.view_h*=2;
	}
	/**
	 * Shifts the view by dx of its width and dy of its height.
	 */
	static void move(double dx,double dy)
	{
		fractal.view_x+=fractal.view_w*dx;
		fractal.view_y+=fractal.view_h*dy;
		recalc();
	}
	static void move_up()
	{
		move(0,-0.25);
	}
	static void move_down()
	{
		move(0,0.25);
	}
	static void move_left()
	{
		move(-0.25,0);
	}
	static void move_right()
	{
		move(0.25,0);
	}
	/**
	 * The thread keeps the picture it has and only refines the points that reached the old limit.
	 */
	static void double_max_iter()
	{
		fractal.max_iter_pow2++;
		synchronized(thread){ thread.flags|=DOUBLE_MAX_ITER_FLAG|RESET_FLAG; }
	}
	static void new_fractal(int num_params,long seed)
	{
		fractal=abstract_fractalc.get_new_fractal(1400000000+num_params);
		fractal.random(seed);
		menu_mode=false;
		recalc();
	}
	static void open_fractal()
	{
		JFileChooser fc=new JFileChooser();
		if(fc.showOpenDialog(fractalmainwindow)!=JFileChooser.APPROVE_OPTION)
			return;
		try{
			fractalmainwindowc.read_fractal(new DataInputStream(new BufferedInputStream(new FileInputStream(fc.getSelectedFile()))));
		}catch(IOException e){e.printStackTrace();}
	}
	/**
	 * Writes the record that fractalmainwindowc.read_fractal reads.
	 */
	static void save_fractal()
	{
		JFileChooser fc=new JFileChooser();
		if(fc.showSaveDialog(fractalmainwindow)!=JFileChooser.APPROVE_OPTION)
			return;
		try(DataOutputStream os=new DataOutputStream(new BufferedOutputStream(new FileOutputStream(fc.getSelectedFile()))))
		{
			for(int i=0;i<3;i++)
			{
				os.writeShort(color_hue_freq[i]);
				os.writeShort(color_hue_phase[i]);
			}
			os.writeInt(fractal.fractal_type);
			os.writeInt(fractal.max_iter_pow2|fractal.mode<<31);
			os.writeDouble(fractal.view_x_m);
			os.writeDouble(fractal.view_w_m);
			os.writeDouble(fractal.view_y_m);
			os.writeDouble(fractal.view_h_m);
			os.writeDouble(fractal.view_x);
			os.writeDouble(fractal.view_w);
			os.writeDouble(fractal.view_y);
			os.writeDouble(fractal.view_h);
			fractal.write(os);
		}catch(IOException e){e.printStackTrace();}
	}
}
