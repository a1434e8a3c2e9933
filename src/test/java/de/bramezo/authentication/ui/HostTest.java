package de.bramezo.authentication.ui;

import de.bramezo.authentication.AuthenticationContext;
import de.bramezo.authentication.Permission;
import de.bramezo.authentication.Role;
import de.bramezo.authentication.SessionManager;
import de.bramezo.authentication.User;
import de.bramezo.gui.renderer.AbstractMultiRenderer;
import de.bramezo.opa.EntityManager;
import de.bramezo.opa.PersistenceException;
import de.bramezo.validation.Validateable;
import de.bramezo.validation.ValidationUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;

import org.junit.After;
import org.junit.Before;

/**
 * Base of the page tests: stores what the host loads (two permissions, two roles, the admin user),
 * logs the admin in and forgets it all afterwards; answers the dialogs that the pages open.
 */
public abstract class HostTest
{
	/**
	 * Written by the answering threads and read by forget on the test thread; volatile makes the
	 * write visible there.
	 */
	private static volatile Throwable failure;

	/**
	 * JUnit makes a new instance for each test, so these fixtures are fresh every time; only
	 * failure is shared.
	 */
	protected EntityManager em = EntityManager.getDefaultEntityManager();
	protected AuthenticationContext context = new AuthenticationContext(7);
	protected Permission read = new Permission(context, "READ", "Read documents");
	protected Permission admin = new Permission(context, Constants.ADMIN_PERMISSION, "Administration");
	protected Role readers = new Role();
	protected Role administrators = new Role();
	protected User user = new User();

	/** What a test does with a dialog, on the event thread. */
	protected interface Answer
	{
		public void answer(Window dialog) throws Exception;
	}

	@Before
	public void storeAndLogIn()
	{
		// Everything stored below lies inside one transaction that forget rolls back, so no test
		// leaves data behind.
		em.startTransaction();
		readers.getName().setValue("Readers");
		readers.setContext(context);
		// Role lists are filled before storing, so the stored permissions already name their
		// roles.
		readers.addPermission(read);
		administrators.getName().setValue("Administrator");
		administrators.setContext(context);
		administrators.addPermission(admin);
		user.getUsername().setValue("admin");
		user.setContext(context);
		user.setPassword("hash");
		// The admin user holds only Administrator, the role whose permission has the ADMIN type.
		user.getRoles().add(administrators);
		for (Validateable entity : new Validateable[] { read, admin, readers, administrators, user })
		{
			ValidationUtilities.applyValidateableObjects(entity);
			em.store(entity, 1);
		}
		SessionManager.getInstance().setUser(user);
	}

	@After
	public void forget() throws PersistenceException
	{
		// Read and cleared before the rollback, so one test's failure never fails the next, and
		// the rollback still runs when it is rethrown.
		Throwable t = failure;
		failure = null;
		em.rollbackTransaction();
		if (t != null)
		{
			// Wrapped so that a checked exception from an answer fails the test as well.
			throw new AssertionError(t);
		}
	}

	/**
	 * Runs <code>answer</code> once a dialog that holds a <code>holding</code> shows; a failing
	 * answer closes the dialog and fails the test.
	 */
	protected static void answer(final Class<?> holding, final Answer answer)
	{
		// The watcher returns after the first matching dialog, so each call answers one dialog;
		// tests register it before the click that opens it.
		Thread thread = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					while (true)
					{
						// Polls every 200 ms; if no matching dialog ever shows, the thread only
						// ends with the JVM.
						Thread.sleep(200);
						for (final Window w : Window.getWindows())
						{
							// Only showing dialogs that hold the given class count, so the page
							// itself and hidden dialogs are skipped.
							if (w instanceof Dialog && w.isShowing() && !all(w, holding).isEmpty())
							{
								Thread.sleep(200);
								// Swing components must be touched on the event thread;
								// invokeAndWait holds this thread until the answer is done.
								EventQueue.invokeAndWait(new Runnable()
								{
									@Override
									public void run()
									{
										try
										{
											answer.answer(w);
										}
										catch (Throwable t)
										{
											failure = t;
											// Disposing the dialog lets the test's blocked click
											// return, and forget then rethrows the failure.
											w.dispose();
										}
									}
								});
								return;
							}
						}
					}
				}
				catch (Exception e)
				{
					// An interrupted sleep or a failing invokeAndWait ends here and is reported by
					// forget.
					failure = e;
				}
			}
		};
		// A daemon, so an unanswered watcher does not keep the JVM alive.
		thread.setDaemon(true);
		thread.start();
	}

	/** The components of class <code>cls</code> in <code>root</code>, root included, in order. */
	protected static <T> List<T> all(Component root, Class<T> cls)
	{
		// Depth first, parent before its children, so get(0) is the first match in container
		// order.
		List<T> found = new ArrayList<T>();
		if (cls.isInstance(root))
		{
			found.add(cls.cast(root));
		}
		if (root instanceof Container)
		{
			for (Component child : ((Container) root).getComponents())
			{
				found.addAll(all(child, cls));
			}
		}
		return found;
	}

	/** Clicks the button with <code>text</code> in <code>root</code>. */
	protected static void click(Component root, String text)
	{
		for (JButton button : all(root, JButton.class))
		{
			if (text.equals(button.getText()))
			{
				// Only the first button with the text is clicked; doClick runs its listeners
				// before returning.
				button.doClick();
				return;
			}
		}
		throw new AssertionError("No button " + text);
	}

	/** The texts that the renderer of the first list in <code>root</code> gives its items. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected static List<String> shown(Component root)
	{
		// Throws ClassCastException unless the list's renderer is an AbstractMultiRenderer.
		JList list = all(root, JList.class).get(0);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getModel().getSize(); i++)
		{
			texts.add(((AbstractMultiRenderer) list.getCellRenderer()).toString(list.getModel().getElementAt(i)));
		}
		return texts;
	}
}
