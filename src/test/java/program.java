import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the desktop program as its start command does and acts as a user on the
 * Swing thread.
 */
class program
{
	static fractalmainwindowc start() throws Exception
	{
		fractalapp.main(new String[0]);
		wait_for(()->fractalapp.fractalmainwindow!=null&&fractalapp.thread.new_width>0);
		return fractalapp.fractalmainwindow;
	}
	interface action { void run() throws Exception; }
	static void on_edt(action a) throws Exception
	{
		SwingUtilities.invokeAndWait(()->{ try{ a.run(); }catch(Exception e){ throw new RuntimeException(e); } });
	}
	static void type(char c) throws Exception
	{
		fractalmainwindowc w=fractalapp.fractalmainwindow;
		on_edt(()->w.keyTyped(new KeyEvent(w,KeyEvent.KEY_TYPED,0,0,KeyEvent.VK_UNDEFINED,c)));
	}
	static void press(int code,int modifiers) throws Exception
	{
		fractalmainwindowc w=fractalapp.fractalmainwindow;
		on_edt(()->w.keyPressed(new KeyEvent(w,KeyEvent.KEY_PRESSED,0,modifiers,code,KeyEvent.CHAR_UNDEFINED)));
	}
	/**
	 * Presses the mouse at (x0,y0), drags it to (x1,y1) when that differs, and releases it.
	 */
	static void drag(Component c,int x0,int y0,int x1,int y1) throws Exception
	{
		on_edt(()->{
			c.dispatchEvent(new MouseEvent(c,MouseEvent.MOUSE_PRESSED,0,MouseEvent.BUTTON1_DOWN_MASK,x0,y0,1,false,MouseEvent.BUTTON1));
			if(x0!=x1||y0!=y1)
				c.dispatchEvent(new MouseEvent(c,MouseEvent.MOUSE_DRAGGED,0,MouseEvent.BUTTON1_DOWN_MASK,x1,y1,0,false,MouseEvent.BUTTON1));
			c.dispatchEvent(new MouseEvent(c,MouseEvent.MOUSE_RELEASED,0,0,x1,y1,1,false,MouseEvent.BUTTON1));
		});
	}
	/**
	 * Waits until the thread has drawn the last view it was handed.
	 */
	static void wait_done() throws Exception
	{
		wait_for(()->(fractalapp.thread.flags&(fractalapp.DONE_FLAG|fractalapp.RESET_FLAG))==fractalapp.DONE_FLAG);
	}
	static void wait_for(BooleanSupplier condition) throws Exception
	{
		for(int i=0;!condition.getAsBoolean();i++)
		{
			if(i>3000)
				fail("timed out");
			Thread.sleep(10);
		}
		on_edt(()->{});
	}
	/**
	 * Answers the file dialog that the program shows: approves file, or cancels when it is null.
	 */
	static void choose(File file) throws Exception
	{
		JFileChooser found[]=new JFileChooser[1];
		wait_for(()->(found[0]=find_chooser())!=null);
		on_edt(()->{
			if(file==null)
				found[0].cancelSelection();
			else
			{
				found[0].setSelectedFile(file);
				found[0].approveSelection();
			}
		});
		wait_for(()->find_chooser()==null);
	}
	static JFileChooser find_chooser()
	{
		for(Window w:Window.getWindows())
			if(w.isShowing())
			{
				JFileChooser c=find(w,JFileChooser.class);
				if(c!=null)
					return c;
			}
		return null;
	}
	static <T> T find(Container parent,Class<T> type)
	{
		for(Component c:parent.getComponents())
		{
			if(type.isInstance(c))
				return type.cast(c);
			if(c instanceof Container)
			{
				T t=find((Container)c,type);
				if(t!=null)
					return t;
			}
		}
		return null;
	}
}
