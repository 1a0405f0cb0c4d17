import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Shows the thread's fractal_image through fractalapp.palette, or the menu of fractals. A drag
 * zooms into the selected area, a click zooms out.
 */
class fractalmainpanelc extends JPanel
{
	static int thumbnail_width=96;
	static int thumbnail_height=72;
	/**
	 * Bytes of one menu entry: its thumbnail, then the fractal's record, then zeros.
	 */
	static int thumbnail_size=8192;
	/**
	 * Where the mouse was pressed and where it is now; drag_x0 is -1 while no button is down.
	 */
	int drag_x0=-1,drag_y0,drag_x1,drag_y1;
	fractalmainpanelc()
	{
		fractalapp.fractalmainpanel=this;
		addComponentListener(new ComponentAdapter()
		{
			@Override public void componentResized(ComponentEvent e)
			{
				fractalapp.recalc();
			}
		});
		MouseAdapter mouse=new MouseAdapter()
		{
			@Override public void mousePressed(MouseEvent e)
			{
				drag_x0=drag_x1=e.getX();
				drag_y0=drag_y1=e.getY();
			}
			@Override public void mouseDragged(MouseEvent e)
			{
				drag_x1=e.getX();
				drag_y1=e.getY();
				if(!fractalapp.menu_mode)
					repaint();
			}
			@Override public void mouseReleased(MouseEvent e)
			{
				mouse_released();
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}
	void mouse_released()
	{
		int x=Math.min(drag_x0,drag_x1),y=Math.min(drag_y0,drag_y1);
		int w=Math.abs(drag_x1-drag_x0),h=Math.abs(drag_y1-drag_y0);
		drag_x0=-1;
		abstract_fractalc f=fractalapp.fractal;
		if(fractalapp.menu_mode)
		{
			int col=x/thumbnail_width,row=y/thumbnail_height;
			if(col<10&row<10)
				fractalmainwindowc.load_fractal_from_menu(row*10+col);
		}
		else if(w>2|h>2)
		{
			f.view_x+=f.view_w*x/getWidth();
			f.view_y+=f.view_h*y/getHeight();
			f.view_w*=(double)w/getWidth();
			f.view_h*=(double)h/getHeight();
			fractalapp.recalc();
		}
		else
		{
			fractalapp.zoom_out();
			fractalapp.recalc();
		}
		repaint();
	}
	@Override protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if(fractalapp.menu_mode)
			paint_menu(g);
		else paint(g,true);
	}
	/**
	 * Draws the fractal when always is set or the thread has set PAINT_FLAG, which it clears.
	 */
	void paint(Graphics g,boolean always)
	{
		fractal_thread t=fractalapp.thread;
		if(g==null||!always&&(t.flags&fractalapp.PAINT_FLAG)==0)
			return;
		synchronized(t){ t.flags&=~fractalapp.PAINT_FLAG; }
		short image[][]=t.fractal_image;
		if(image==null||image.length==0||image[0].length==0)
			return;
		int w=image.length,h=image[0].length;
		int rgb[]=new int[w*h];
		for(int iy=0;iy<h;iy++)
			for(int ix=0;ix<w;ix++)
				rgb[iy*w+ix]=fractalapp.palette[image[ix][iy]+32768];
		draw_rgb(g,rgb,0,0,w,h);
		if(drag_x0>=0)
		{
			g.setColor(Color.white);
			g.drawRect(Math.min(drag_x0,drag_x1),Math.min(drag_y0,drag_y1),Math.abs(drag_x1-drag_x0),Math.abs(drag_y1-drag_y0));
		}
	}
	/**
	 * Entry n of the menu file stands at row n/10 and column n%10, so its two digits name it.
	 */
	void paint_menu(Graphics g)
	{
		try(java.io.InputStream in=fractalapp.class.getResourceAsStream(fractalapp.filename))
		{
			int w=thumbnail_width,h=thumbnail_height;
			int rgb[]=new int[w*h];
			for(int n=0;n<100;n++)
			{
				byte entry[]=in.readNBytes(thumbnail_size);
				for(int i=0;i<w*h;i++)
					rgb[i]=fractalapp.palette[(entry[i]&0xff)<<8];
				draw_rgb(g,rgb,n%10*w,n/10*h,w,h);
			}
		}catch(java.io.IOException e){e.printStackTrace();}
	}
	void draw_rgb(Graphics g,int rgb[],int x,int y,int w,int h)
	{
		BufferedImage bi=new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
		bi.setRGB(0,0,w,h,rgb,0,w);
		g.drawImage(bi,x,y,null);
	}
}
