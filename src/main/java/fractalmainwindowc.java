/*
 * Main application frame that holds the fractal panel and a status-bar label, sends menu and
 * keyboard commands to the shared fractalapp state, and starts a 100 ms Swing timer that drives
 * drawing through taskPerformer. Menu items are told apart by action command. Typed characters
 * switch julia/mandelbrot, menu mode, mode and zoom, while key presses handle Ctrl shortcuts and
 * arrow-key panning. Static helpers load a saved fractal record from a stream or from an entry of
 * the bundled resource, and replace fractalapp's fractal and colours only after the whole record
 * has been read.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.Timer;

class fractalmainwindowc extends JFrame implements ActionListener, WindowListener, KeyListener
{
	fractalmainpanelc fractalmainpanel;
	JLabel statusbar;
	JCheckBoxMenuItem mi_statusbar;
	/**
	 * Created on the first "show the keys" request, then reused and shown again.
	 */
	keys_windowc keys_window;
	/**
	 * Created on the first "new" request and kept, so a reopened dialog still shows the values
	 * entered last time.
	 */
	new_fractal_windowc new_fractal_window;
	fractalmainwindowc()
	{
		JMenuBar m;
		JMenu menu_file,menu_fractal,menu_help;
		JMenuItem it;
		m=new JMenuBar();
		menu_file=new JMenu("file");
		m.add(menu_file);
		it=new JMenuItem("new");
		menu_file.add(it);
		it.setActionCommand("menunew");
		it.addActionListener(this);
		it=new JMenuItem("open");
		menu_file.add(it);
		it.setActionCommand("menuopen");
		it.addActionListener(this);
		it=new JMenuItem("save");
		menu_file.add(it);
		it.setActionCommand("menusave");
		it.addActionListener(this);
		it=new JMenuItem("exit");
		menu_file.add(it);
		it.setActionCommand("menuexit");
		it.addActionListener(this);
		menu_fractal=new JMenu("fractal");
		m.add(menu_fractal);
		it=new JMenuItem("double max iter");
		menu_fractal.add(it);
		it.setActionCommand("menu_double");
		it.addActionListener(this);
		it=new JMenuItem("edit colors");
		menu_fractal.add(it);
		it.setActionCommand("menu_colors");
		it.addActionListener(this);
		menu_help=new JMenu("help");
		m.add(menu_help);
		it=new JMenuItem("show the keys");
		menu_help.add(it);
		it.setActionCommand("menu_keys");
		it.addActionListener(this);
		fractalmainpanel=new fractalmainpanelc();
		setJMenuBar(m);
		setBounds(0,0,1020,810);
		// With no constraint the panel goes to the centre of the content pane's BorderLayout and
		// takes the space the status bar leaves.
		getContentPane().add( fractalmainpanel );
		statusbar=new JLabel();
		getContentPane().add(statusbar,BorderLayout.SOUTH);
		setVisible(true);
		addWindowListener(this);
		// Called only after the label exists; the null check in update_status_bar makes any
		// earlier call do nothing.
		update_status_bar();
		addKeyListener(this);
		// A javax.swing.Timer fires on the event dispatch thread, so its drawing never overlaps
		// these listeners.
		Timer t=new Timer(100,new taskPerformer(fractalmainpanel));
		t.start();
	}
	void update_status_bar()
	{
		if(statusbar!=null)
		{
			String s=fractalapp.fractal.get_status_text();
			statusbar.setText(" "+s);
		}
	}
	@Override public void actionPerformed(ActionEvent e)
	{
		String s=e.getActionCommand();
		if(s.equals("menunew"))
		{
			if(new_fractal_window==null)
				new_fractal_window=new new_fractal_windowc(this,"new fractal");
			new_fractal_window.setVisible(true);
		}
		if(s.equals("menuopen"))
		{
			fractalapp.open_fractal();
		}
		if(s.equals("menusave"))
		{
			fractalapp.save_fractal();
		}
		// Under a security manager that forbids exit, the message is printed and the window stays
		// open.
		if(s.equals("menuexit"))
			try{ System.exit(0); }catch(SecurityException x){ System.out.println("can not exit"); }
		if(s.equals("menu_double"))
		{
			fractalapp.double_max_iter();
		}
		if(s.equals("menu_colors"))
		{
			fractalapp.Colors_window.show();
		}
		if(s.equals("menu_keys"))
		{
			if(keys_window==null)
			{
				keys_window=new keys_windowc("the keys");
			}
			keys_window.setVisible(true);
		}
	}
	@Override public void windowActivated(WindowEvent e)
	{
		// Takes back keyboard focus on reactivation so typed keys reach this frame's key listener.
		this.requestFocusInWindow();
		fractalmainpanel.repaint();
	}
	@Override public void windowClosed(WindowEvent e){}
	@Override public void windowClosing(WindowEvent e)
	{
		try{ System.exit(0); }catch(SecurityException x){ System.out.println("can not exit"); }
	}
	@Override public void windowDeactivated(WindowEvent e){}
	@Override public void windowDeiconified(WindowEvent e){}
	@Override public void windowIconified(WindowEvent e){}
	@Override public void windowOpened(WindowEvent e){}
	/**
	 * First digit of a pending two-digit menu entry; 0 means none is pending.
	 */
	static char last_digit=0;
	static void load_fractal_from_menu(int n)
	{
		try{
			URL url=fractalapp.class.getResource(fractalapp.filename);
			DataInputStream fi=new DataInputStream(new BufferedInputStream(url.openStream()));
			// The resource starts with a block of thumbnail_width*thumbnail_height bytes, followed
			// by records of thumbnail_size bytes; entry 3, for example, begins at w*h +
			// 3*thumbnail_size.
			int skip=fractalmainpanelc.thumbnail_width*fractalmainpanelc.thumbnail_height+fractalmainpanelc.thumbnail_size*n;
			// skip may skip fewer bytes than asked, so it repeats until the whole offset is used
			// up or a byte read after a skip of 0 finds the end of the stream.
			while(skip>0)
			{
				int i=(int)(fi.skip(skip));
				if(i==0&&fi.read()<0) break;
				// Counts the one byte that read() consumed when skip returned 0.
				skip-=Math.max(i,1);
			}
			// If the end was hit while skipping, read_fractal fails with an EOFException, which it
			// catches, and the current fractal stays.
			read_fractal(fi);
		}catch(IOException e){e.printStackTrace();}
	}
	/**
	 * Reads the record that fractalapp.save_fractal writes and makes it the current fractal.
	 */
	static void read_fractal(DataInputStream fi)
	{
		// Try-with-resources closes the stream whether reading succeeds or fails.
		try(fi){
			// Three hue channels, each stored as a frequency short followed by a phase short.
			short freq[]=new short[3],phase[]=new short[3];
			for(int i=0;i<3;i++)
			{
				freq[i]=fi.readShort();
				phase[i]=fi.readShort();
			}
			int mi=fi.readInt();
			abstract_fractalc af=abstract_fractalc.get_new_fractal(mi);
			af.max_iter_pow2=fi.readInt();
			// Bit 31 carries the mode flag and the low 8 bits the exponent: 0x80000010 gives mode
			// 1 and max_iter_pow2 16, and bits 8 to 30 are dropped.
			af.mode=(af.max_iter_pow2>>31)&1;
			af.max_iter_pow2&=0xff;
			// Four doubles for the _m view, then four for the current view, each in x, w, y, h
			// order.
			af.view_x_m=fi.readDouble();  
			af.view_w_m=fi.readDouble();
			af.view_y_m=fi.readDouble();  
			af.view_h_m=fi.readDouble();
			af.view_x=fi.readDouble();    
			af.view_w=fi.readDouble();
			af.view_y=fi.readDouble();    
			af.view_h=fi.readDouble();
			af.read(fi);
			// An IOException before this line keeps the old fractal and its colours.
			fractalapp.fractal=af;
			fractalapp.color_hue_freq=freq;
			fractalapp.color_hue_phase=phase;
			// Leaves menu mode so the loaded fractal is shown instead of the menu.
			fractalapp.menu_mode=false;
			fractalapp.recalc();
			fractalapp.update_palette();
			fractalapp.Colors_window.update_spinboxes();
		}catch(IOException e){e.printStackTrace();}
	}
	@Override public void keyTyped(KeyEvent e)
	{
		char c=e.getKeyChar();
		if(fractalapp.menu_mode)
		{
			// Digits count only in menu mode. Typing '1' then '2' loads entry 12.
			if(c>='0'&c<='9')
			{
				if(last_digit>='0'&last_digit<='9')
				{
					load_fractal_from_menu((last_digit-'0')*10+(c-'0'));
					// Only a second digit clears the pending one; other keys typed between two
					// digits leave it in place.
					last_digit=0;
				}
				else last_digit=c;
			}
		}
		if(c=='j')
		{
			if(fractalapp.fractal.is_julia_mode_on())
				fractalapp.fractal.use_mandelbrot_mode();
			else fractalapp.fractal.use_julia_mode();
			fractalapp.recalc();
		}
		if(c=='m')
		{
			// Entering menu mode needs no recalc; the timer's taskPerformer repaints the menu.
			fractalapp.menu_mode^=true;
			if(!fractalapp.menu_mode)
			{
				fractalapp.recalc();
			}
		}
		if(c=='<')
		{
			fractalapp.fractal.prev_mode();
			fractalapp.recalc();
			update_status_bar();
		}
		if(c=='>')
		{
			fractalapp.fractal.next_mode();
			fractalapp.recalc();
			update_status_bar();
		}
		// Both '+' and '=' zoom in, and both '-' and '_' zoom out.
		if(c=='+'|c=='=')
		{
			fractalapp.zoom_in();
			fractalapp.recalc();
		}
		if(c=='-'|c=='_')
		{
			fractalapp.zoom_out();
			fractalapp.recalc();
		}
	}
	/**
	 * Works on key codes rather than characters, so Ctrl combinations are recognised; arrow keys
	 * move the view whether Ctrl is held or not.
	 */
	@Override public void keyPressed(KeyEvent e)
	{
		int c=e.getKeyCode();
		if(e.isControlDown())
		{
			if(c==KeyEvent.VK_I)
			{
				fractalapp.double_max_iter();
			}
			if(c==KeyEvent.VK_C)
			{
				fractalapp.Colors_window.show();
			}
			if(c==KeyEvent.VK_O)
			{
				fractalapp.open_fractal();
			}
			if(c==KeyEvent.VK_S)
			{
				fractalapp.save_fractal();
			}
		}
		if(c==KeyEvent.VK_LEFT)fractalapp.move_left();
		if(c==KeyEvent.VK_RIGHT)fractalapp.move_right();
		if(c==KeyEvent.VK_UP)fractalapp.move_up();
		if(c==KeyEvent.VK_DOWN)fractalapp.move_down();
	}
	@Override public void keyReleased(KeyEvent e) {}
}
