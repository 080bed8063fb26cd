<%@ taglib uri="internetbeans" prefix="ix" %>
<ix:database id="bad" driver="no.such.Driver" url="jdbc:none">
<p>Connected.</p>
</ix:database>
