import com.ibm.mqbind.MQMessage;
import com.ibm.mqbind.MQQueue;
import com.ibm.mqbind.MQQueueManager;

/**
 * Connects to a queue manager, opens a queue for input and output, puts each word as a message,
 * prints the depth, gets the messages back and prints their text.
 * Run: java -cp target/classes examples/PutGet.java QM1 Q1 first second
 */
public class PutGet
{
  public static void main(String[] args) throws Exception
  {
    MQQueueManager qMgr = new MQQueueManager(args[0]);
    MQQueue queue = new MQQueue(qMgr, args[1], 1 | 16, null, null, null); // input, output

    for (int i = 2; i < args.length; i++)
    {
      MQMessage msg = new MQMessage();
      msg.writeString(args[i]);
      queue.put(msg);
    }
    System.out.println("Depth: " + queue.getCurrentDepth());

    for (int i = 2; i < args.length; i++)
    {
      MQMessage msg = new MQMessage();
      queue.get(msg);
      System.out.println(msg.readLine());
    }
    queue.close();
    qMgr.close();
  }
}
